/*
 * Immutable state of the add-app flow: the step shown, the picked app (null until one is picked)
 * and a budget count. Updates go through copy, whose bitmask picks which fields carry over, and
 * equals and hashCode compare all three fields so a state flow can tell a real change from an
 * equal copy.
 */
package app.ui.viewmodel;

import com.eldevo.app.data.AppInfo;

public final class AddAppUiState {
    public final AddAppStep step;
    public final AppInfo selectedApp;
    public final int selectedBudget;

    /**
     * currentStep must be non-null; selectedApp may be null, as in the flow's first state.
     */
    public AddAppUiState(AddAppStep currentStep, AppInfo selectedApp, int selectedBudget) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentStep, "currentStep");
        this.step = currentStep;
        this.selectedApp = selectedApp;
        this.selectedBudget = selectedBudget;
    }

    // Copies the state; every field whose bit is set in mask is taken from the given state instead.
    public static AddAppUiState copy(AddAppUiState state, AddAppStep step, AppInfo selectedApp, int selectedBudget, int mask) {
        // Bit 1 keeps step, bit 2 keeps selectedApp and bit 4 keeps selectedBudget, so mask 3
        // replaces only the budget.
        if((mask & 1) != 0) {
            step = state.step;
        }

        if((mask & 2) != 0) {
            selectedApp = state.selectedApp;
        }

        if((mask & 4) != 0) {
            selectedBudget = state.selectedBudget;
        }

        // getClass() throws NullPointerException when state is null, so a null state fails here
        // even when mask is 0 and no field was read from it.
        state.getClass();
        // Fails only when bit 1 is clear and the step passed in is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "currentStep");
        return new AddAppUiState(step, selectedApp, selectedBudget);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof AddAppUiState)) {
            return false;
        }

        AddAppUiState that = (AddAppUiState)other;
        if(this.step != that.step) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedApp, that.selectedApp)) {
            return false;
        }

        return this.selectedBudget == that.selectedBudget;
    }

    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31; a null app adds 0 and Integer.hashCode returns the
        // budget itself, so step hash h, no app and budget 3 give h*961 + 3.
        int result = this.step.hashCode() * 31;
        AppInfo app = this.selectedApp;
        int combined = (result + (app == null ? 0 : app.hashCode())) * 31;
        return Integer.hashCode(this.selectedBudget) + combined;
    }

    @Override
    public final String toString() {
        return "AddAppUiState(currentStep=" + this.step + ", selectedApp=" + this.selectedApp + ", selectedBudget=" + this.selectedBudget + ')';
    }
}
