/*
 * Composable that shows the paywall dialog and reacts to the premium entitlement. It collects
 * SubscriptionManager.premiumEntitlement as state. It launches InvokeIfActive to call onComplete
 * whenever the entitlement turns active, and OfferingShownLogger to log the offering while it is
 * not active. It also builds a PaywallDialog that requires the "premium" entitlement, dismisses
 * through onBack and reports through PaywallCallbacks. The changed and defaults bit masks decide
 * whether the body can be skipped. The restart scope reruns the function with the resolved
 * arguments.
 */
package app.clearspace.addapp;

import app.core.SubscriptionManager;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogKt;
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lb.ParcelChecks;
import n0.ComposerCompanion;
import n0.ComposerImpl;
import n0.Composer;
import n0.Effects;
import n0.RecomposeScope;
import app.settings.ui.RecomposeUpdate;
import sb.Composables;

public abstract class PaywallDialogHost {
    public static final void PaywallDialogHost(Function0 onComplete, Function0 onBack, String trigger, String triggerDetail, Offering offering, Composer composer, int changed, int defaults) {
        ParcelChecks.checkNotNullParameter(onComplete, "onComplete");
        ParcelChecks.checkNotNullParameter(onBack, "onBack");
        ParcelChecks.checkNotNullParameter(trigger, "trigger");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2014146421);
        int dirty;
        // Each parameter owns a 3-bit slot in changed. A set defaults bit marks the parameter as
        // omitted and fills its slot. Otherwise, when the caller left the slot empty, the composer
        // is asked, and 4 means changed while 2 means same. For example, onBack's slot gets 32 or
        // 16.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changedInstance(onComplete) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(trigger) ? 256 : 128;
        }
        int triggerDetailDefault = defaults & 8;
        String detail;
        if (triggerDetailDefault != 0) {
            dirty |= 0xc00;
            detail = triggerDetail;
        } else if ((changed & 0x1c00) == 0) {
            detail = triggerDetail;
            dirty |= composerImpl.changed(triggerDetail) ? 2048 : 1024;
        } else {
            detail = triggerDetail;
        }
        int offeringDefault = defaults & 0x10;
        Offering shownOffering;
        // Skipping needs an omitted offering and every slot reading "same" (2+16+128+1024+8192 =
        // 9362) under the mask, while the composer is skipping. Otherwise the body recomposes.
        if (offeringDefault == 16 && ((offeringDefault != 0 ? dirty | 0x2000 : dirty) & 0xb6db) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            shownOffering = offering;
        } else {
            // Omitted parameters resolve to null only on the composing path. On the skip path,
            // detail and shownOffering keep the passed values for the restart lambda.
            if (triggerDetailDefault != 0) {
                detail = null;
            }
            if (offeringDefault != 0) {
                shownOffering = null;
            } else {
                shownOffering = offering;
            }
            EntitlementInfo entitlement = (EntitlementInfo) Composables.collectAsState(SubscriptionManager.premiumEntitlement, composerImpl).getValue();
            boolean active;
            // A null entitlement counts as inactive, just like an existing but inactive one.
            if (entitlement != null && entitlement.isActive()) {
                active = true;
            } else {
                active = false;
            }
            Boolean activeKey = active;
            Boolean activeKey2 = active;
            composerImpl.startReplaceGroup(511388516);
            boolean changedKeys = composerImpl.changed(activeKey2) | composerImpl.changed(onComplete);
            Object remembered = composerImpl.rememberedValue();
            // The InvokeIfActive instance is rebuilt only when active or onComplete changes, or on
            // first composition, so a stable pair reuses the remembered effect.
            if (changedKeys || remembered == ComposerCompanion.Empty) {
                remembered = new InvokeIfActive(active, onComplete, null);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.end(false);
            // Keyed on active, so flipping to true relaunches the effect, and its run calls
            // onComplete.
            Effects.launchedEffect(activeKey, (Function2) remembered, composerImpl);
            // Relaunched whenever the shown offering or the active flag changes. Each launch logs
            // once if still inactive.
            Effects.launchedEffectForKeys(shownOffering, active, new OfferingShownLogger(active, shownOffering, trigger, detail, null), composerImpl);
            PaywallDialogKt.PaywallDialog(new PaywallDialogOptions.Builder().setRequiredEntitlementIdentifier("premium")
                    .setOffering(shownOffering).setDismissRequest(onBack).setListener(new PaywallCallbacks(onComplete)).build(), composerImpl,
                    PaywallDialogOptions.$stable);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Rerunning with the resolved detail and offering plus the original changed and
            // defaults recomposes this scope with the same arguments.
            endRestartGroup.block = new RecomposeUpdate(onComplete, onBack, trigger, detail, shownOffering, changed, defaults);
        }
    }
}
