/*
 * Shows a toast for the outcome of an email-connection request and picks the branch by kind.
 * invoke casts the result either to Throwable, for the error overload, or to User?, for saved.
 * saved toasts success and stores a non-null user, while the error overload toasts and records an
 * analytics error with the throwable's text.
 */
package app.ui.lazylists

import android.content.Context
import android.widget.Toast

import app.core.DataStoreManager
import app.core.MixpanelManager

import com.eldevo.app.data.User


/**
 * Kinds 1 and 3 report a Throwable, and any other kind handles a saved User (kind 0, the navigation controller
 * restore, waits in the pending copy).
 */
class EmailConnectionCallback(
    val kind: Int,
    val context: Context,
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any {
        when (kind) {
            1, 3 -> {
                invoke(result as Throwable)

                return Unit
            }
            else -> {
                // A null result passes the User? cast, so saved shows its toast but stores
                // nothing; a non-null value that is not a User throws ClassCastException here.
                saved(result as User?)

                return Unit
            }
        }
    }

    fun saved(user: User?) {
        when (kind) {
            // Kind 2 shows the longer toast and never saves, even when a user is passed.
            2 -> {
                Toast.makeText(
                    context,
                    "success! check your email for next steps",
                    Toast.LENGTH_LONG
                ).show()

            }
            else -> {
                Toast.makeText(context, "email successfully connected", Toast.LENGTH_SHORT).show()
                if (user != null) {
                    DataStoreManager.saveUser(user)
                }

            }
        }
    }

    fun invoke(e: Throwable) {
        when (kind) {
            // Through invoke(Any?) only kinds 1 and 3 arrive here, so kind 1 records
            // addEmailForUserFailed and kind 3 records connectEmailFailure.
            1 -> {
                Toast.makeText(context, "there was an error", Toast.LENGTH_SHORT).show()
                MixpanelManager.trackError(
                    "addEmailForUserFailed",
                    e.toString()
                )
            }
            else -> {
                Toast.makeText(context, "there was an error connecting your email", Toast.LENGTH_SHORT)
                    .show()
                MixpanelManager.trackError(
                    "connectEmailFailure",
                    e.toString()
                )
            }
        }
    }
}
