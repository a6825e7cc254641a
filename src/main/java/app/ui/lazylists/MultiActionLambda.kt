package app.ui.lazylists

import app.breathe.SessionEventCallback as ResponseCallback
import app.util.currentLogicalIdentifier
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.serverbody.InterventionOccurredParamsBody
import com.eldevo.app.managers.ServerManager

/**
 * One lambda class serves many call sites; kind picks the behaviour and fixes the runtime types
 * that first, second and the argument must have (the library kinds stay in the pending copy).
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = run {
        when (kind) {
            5 -> {
                // Reports a breath intervention for the id in first, stamped with the current
                // time; both callbacks bind the same activity, with 0 and 1 telling the two
                // response paths apart.
                ServerManager.handleResponse(
                    ServerManager.routes.interventionOccurred(
                        InterventionOccurredParamsBody(
                            first as String,
                            "breath",
                            currentLogicalIdentifier(),
                        ),
                    ),
                    ResponseCallback(
                        second as BreatheScreenActivity,
                        0,
                    ),
                    ResponseCallback(
                        second,
                        1,
                    ),
                )
                Unit
            }
            else -> Unit
        }
    }
}
