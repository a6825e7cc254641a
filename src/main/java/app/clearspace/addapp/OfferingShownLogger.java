/*
 * Logs an "offeringShown" event through MixpanelManager.track, as a coroutine body started from
 * the paywall host. It returns early when $active is true. With no offering supplied, it instead
 * asks the shared Purchases instance for offerings, passing an error handler and a
 * MultiActionLambda that carries the trigger and trigger detail. With an offering, it builds a
 * JSONObject from the trigger fields and the offering's identifier, packages, paywall template,
 * revision and metadata. Any throwable, including a checked JSONException from put, is rethrown
 * unchanged.
 */
package app.clearspace.addapp;

import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.paywalls.PaywallData;

import app.core.MixpanelManager;
import app.ui.lazylists.MultiActionLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class OfferingShownLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * True when the premium entitlement is active. In that case nothing is logged or fetched.
     */
    public final boolean $active;
    public final String $trigger;
    public final String $triggerDetail;
    /**
     * May be null, which switches the body to the asynchronous offerings fetch.
     */
    public final Offering $toDisplay;

    public OfferingShownLogger(boolean z, Offering offering, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$active = z;
        this.$toDisplay = offering;
        this.$trigger = str;
        this.$triggerDetail = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new OfferingShownLogger(this.$active, this.$toDisplay, this.$trigger, this.$triggerDetail, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OfferingShownLogger offeringShownLogger = (OfferingShownLogger) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        offeringShownLogger.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // Returning here means no event and no offerings request is issued while the
            // entitlement is active.
            if (this.$active) {
                return Unit.INSTANCE;
            }
            String str = this.$triggerDetail;
            String str2 = this.$trigger;
            Offering offering = this.$toDisplay;
            if (offering == null) {
                // The event is not sent from this coroutine on this path. The trigger and detail
                // are handed to the MultiActionLambda callback, which receives the fetched
                // offerings.
                ListenerConversionsCommonKt.getOfferingsWith(Purchases.Companion.getSharedInstance(), (Function1) OfferingsErrorLogger.Companion.getOfferingsErrorHandler(), (Function1) new MultiActionLambda(8, str2, str));
                return Unit.INSTANCE;
            }
            JSONObject props = MixpanelManager.defaultProps;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("trigger", str2);
            jSONObject.put("triggerDetail", str);
            jSONObject.put("identifier", offering.getIdentifier());
            // The package list and the metadata map are stored as their toString text, not as
            // nested JSON.
            jSONObject.put("availablePackages", offering.getAvailablePackages().toString());
            PaywallData paywall = offering.getPaywall();
            // On Android's org.json, putting a null value removes the key. So with no paywall,
            // paywallName and paywallRevision are absent rather than null.
            jSONObject.put("paywallName", paywall != null ? paywall.getTemplateName() : null);
            PaywallData paywall2 = offering.getPaywall();
            jSONObject.put("paywallRevision", paywall2 != null ? new Integer(paywall2.getRevision()) : null);
            jSONObject.put("metadata", offering.getMetadata().toString());
            MixpanelManager.track("offeringShown", jSONObject);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Rethrowing through the generic helper lets checked exceptions escape invokeSuspend
            // without wrapping, so the caller sees the original type.
            throw rethrow(throwable);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
