/*
 * Runs one fixed side effect, chosen by kind, each time it is called with a single result, then
 * returns Unit. first and second carry each kind's arguments and are cast only inside invoke, so a
 * kind built with the wrong argument types fails on its first call, not when it is constructed.
 */
package app.ui.lazylists

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.MixpanelManager
import app.breathe.SessionEventCallback
import app.settings.ShowRaeErrorToast
import app.util.todayEpochDay
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.serverbody.InterventionOccurredParamsBody
import com.eldevo.app.managers.ServerManager
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One lambda class serves many call sites; kind picks the behaviour. Only the breathe screen's intervention report (5),
 * the paywall's kind 8 and the settings failure handlers are built here (9: the founder status, 10: the error report);
 * the other (library) kinds wait in the pending copy.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        when (kind) {
            5 -> {
                // The result is not read here: the report uses first as its string argument, the
                // fixed "breath" label and today's epoch day, and the activity in second is
                // wrapped twice, with 0 and 1, as the two callbacks handleResponse takes.
                ServerManager.handleResponse(
                    ServerManager.routes.interventionOccurred(
                        InterventionOccurredParamsBody(
                            first as String,
                            "breath",
                            todayEpochDay(),
                        ),
                    ),
                    SessionEventCallback(
                        second as BreatheScreenActivity,
                        0,
                    ),
                    SessionEventCallback(
                        second,
                        1,
                    ),
                )
            }
            8 -> {
                val offerings = result as Offerings
                val offering = offerings.current
                // With no current offering no event is sent; otherwise org.json's put drops any
                // key whose value is null, so a null triggerDetail or a missing paywall just
                // leaves those fields out of the event.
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
                            put("paywallName", offering.paywall?.templateName)
                            put("paywallRevision", offering.paywall?.revision)
                            put("metadata", offering.metadata.toString())
                        },
                    )
                }
            }
            9 -> {
                // The !! makes a null result throw before anything is tracked.
                val error = (result as Throwable?)!!
                MixpanelManager.trackError(
                    "getCallFounderStatusFailed",
                    error.toString(),
                    4,
                )
                // Both states end false whatever they held before; each must be a
                // MutableState<Boolean>.
                val firstState = first as MutableState<Boolean>
                firstState.value = false
                (second as MutableState<Boolean>).value = false
            }
            else -> {
                val error = (result as Throwable?)!!
                // Every kind other than 5, 8 and 9 lands here; launch returns at once, so invoke
                // finishes while the toast coroutine runs in first's scope with the Context from
                // second.
                MixpanelManager.trackError(
                    "submitFormFailure",
                    error.toString(),
                    4,
                )
                (first as CoroutineScope).launch(block = ShowRaeErrorToast(second as Context, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        return Unit
    }
}
