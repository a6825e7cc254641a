/*
 * Turns the result of a billing portal session request into UI feedback, acting as a one-argument
 * callback whose branch is fixed by the constructor that built it. The (context, tag, loading)
 * constructor gives mode 1, which expects a nullable StripeBillingPortalSession and opens its URL.
 * The (tag, context, loading) constructor gives mode 0, which expects a Throwable and reports it.
 * Both branches write false to the shared loading state last, so anything driven by that state
 * stops once the result is handled.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.eldevo.app.data.StripeBillingPortalSession

class BillingPortalCallback private constructor(
    val mode: Int,
    val context: android.content.Context,
    val tag: String,
    val loading: androidx.compose.runtime.MutableState<Boolean>
) : (Any?) -> Unit {

    constructor(
        context: android.content.Context,
        tag: String,
        loading: MutableState<Boolean>
    ) : this(1, context, tag, loading)

    constructor(
        tag: String,
        context: android.content.Context,
        loading: MutableState<Boolean>
    ) : this(0, context, tag, loading)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Throws if the callback gets null or anything other than a Throwable, so only a
                // failure result may reach a mode 0 instance.
                val error = value as Throwable
                app.core.MixpanelManager.trackError("createStripeBillingPortalSession:failed", error.toString())
                if (com.eldevo.app.BuildConfig.LOG_ENABLED) {
                    android.util.Log.d(
                        tag,
                        "createStripeBillingPortalSessionFailed $error"
                    )
                }
                android.widget.Toast.makeText(
                    context,
                    context.getString(com.eldevo.app.R.string.settings_subscription_billing_portal_error),
                    android.widget.Toast.LENGTH_LONG
                ).show()
                loading.value = false
            }
            else -> {
                val session = value as StripeBillingPortalSession?
                if (session != null) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity, where Android otherwise rejects the launch.
                    val intent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(session.url)
                    ).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
                    context.startActivity(intent)
                } else {
                    // A null session counts as a failure: it is logged, tracked and shown as a
                    // toast like mode 0, but there is no Throwable to report.
                    if (com.eldevo.app.BuildConfig.LOG_ENABLED) {
                        android.util.Log.d(
                            tag,
                            "createStripeBillingPortalSession:failed noSessionReturned"
                        )
                    }
                    app.core.MixpanelManager.trackError("createStripeBillingPortalSessionFailed", "noSessionReturned")
                    android.widget.Toast.makeText(
                        context,
                        context.getString(com.eldevo.app.R.string.settings_subscription_billing_portal_error),
                        android.widget.Toast.LENGTH_LONG
                    ).show()
                }
                loading.value = false
            }
        }
    }
}
