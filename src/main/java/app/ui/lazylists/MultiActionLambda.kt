package app.ui.lazylists

import app.core.MixpanelManager
import com.revenuecat.purchases.Offerings
import org.json.JSONObject

/**
 * One lambda class serves many call sites; kind picks the behaviour. Only the paywall's kind 8 is built; the other
 * kinds (library and breathe-screen ones) wait in the pending copy.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = run {
        when (kind) {
            8 -> {
                val offerings = o as Offerings
                val offering = offerings.current
                // With no current offering nothing is logged, so the event is only sent when a
                // paywall could actually be shown.
                if (offering != null) {
                    val trigger = first as String
                    val triggerDetail = second as String?
                    MixpanelManager.track(
                        "offeringShown",
                        JSONObject().apply {
                            put("trigger", trigger)
                            put("triggerDetail", triggerDetail)
                            put("identifier", offering.identifier)
                            put("availablePackages", offering.availablePackages.toString())
                            // Null-safe because an offering may have no paywall; the paywall
                            // fields are then put as null.
                            put("paywallName", offering.paywall?.templateName)
                            put("paywallRevision", offering.paywall?.revision)
                            put("metadata", offering.metadata.toString())
                        },
                    )
                }
                Unit
            }
            else -> Unit
        }
    }
}
