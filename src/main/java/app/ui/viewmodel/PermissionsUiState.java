/*
 * Immutable snapshot of five permission flags: usage access, overlay, battery optimization
 * disabled, exact alarms and notifications. equals compares all five, and hashCode folds them into
 * one number.
 */
package app.ui.viewmodel;

public final class PermissionsUiState {
    public final boolean hasUsageAccess;
    public final boolean hasOverlay;
    public final boolean batteryOptimizationDisabled;
    public final boolean hasExactAlarm;
    public final boolean hasNotifications;

    /**
     * Arguments follow field order; all five are booleans, so swapping two still compiles.
     */
    public PermissionsUiState(boolean hasUsageAccess, boolean hasOverlay, boolean batteryOptimizationDisabled, boolean hasExactAlarm, boolean hasNotifications) {
        super();
        this.hasUsageAccess = hasUsageAccess;
        this.hasOverlay = hasOverlay;
        this.batteryOptimizationDisabled = batteryOptimizationDisabled;
        this.hasExactAlarm = hasExactAlarm;
        this.hasNotifications = hasNotifications;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof PermissionsUiState)) {
            return false;
        }

        PermissionsUiState that = (PermissionsUiState)other;
        if(this.hasUsageAccess != that.hasUsageAccess) {
            return false;
        }

        if(this.hasOverlay != that.hasOverlay) {
            return false;
        }

        if(this.batteryOptimizationDisabled != that.batteryOptimizationDisabled) {
            return false;
        }

        if(this.hasExactAlarm != that.hasExactAlarm) {
            return false;
        }

        return this.hasNotifications == that.hasNotifications;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0 and is folded in with multiplier 31; all true gives
        // ((((31+1)*31+1)*31+1)*31)+1 = 954305, all false gives 0.
        int usage = this.hasUsageAccess ? 1 : 0;
        int result = (usage != 0 ? 1 : usage) * 31;
        int overlay = this.hasOverlay ? 1 : 0;
        int withOverlay = (result + (overlay != 0 ? 1 : overlay)) * 31;
        int battery = this.batteryOptimizationDisabled ? 1 : 0;
        int withBattery = (withOverlay + (battery != 0 ? 1 : battery)) * 31;
        int alarm = this.hasExactAlarm ? 1 : 0;
        int withAlarm = (withBattery + (alarm != 0 ? 1 : alarm)) * 31;
        int notifications = this.hasNotifications ? 1 : 0;
        return withAlarm + (notifications == 0 ? notifications : 1);
    }

    @Override
    public final String toString() {
        // The labels use longer permission names, e.g. hasPackageUsagePermission for
        // hasUsageAccess.
        return "PermissionsUiState(hasPackageUsagePermission=" + this.hasUsageAccess + ", hasOverlayPermission=" + this.hasOverlay + ", hasBatteryOptimizationDisabled=" + this.batteryOptimizationDisabled + ", hasExactAlarmPermission=" + this.hasExactAlarm + ", hasNotificationPermission=" + this.hasNotifications + ')';
    }
}
