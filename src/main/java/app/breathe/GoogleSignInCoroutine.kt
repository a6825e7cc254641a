/*
 * Runs one credential request through the activity's credential manager, then passes the result to
 * the activity's static sign-in handler or the failure to its failure handler.
 */
package app.breathe

import com.eldevo.app.activities.GoogleSignInActivity
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException

class GoogleSignInCoroutine(val activity: GoogleSignInActivity, val request: GetCredentialRequest) {
    suspend fun run(){
        // Only GetCredentialException goes to handleFailure; any other exception propagates to the caller.
        try {
            // getCredential suspends until the user finishes or dismisses the sign-in prompt.
            val credentialRetrievalResult = activity.credentialManager.getCredential(activity, request)
            GoogleSignInActivity.handleSignIn(activity, credentialRetrievalResult)
        } catch (e: GetCredentialException) {
            GoogleSignInActivity.handleFailure(activity, e)
        }
    }
}
