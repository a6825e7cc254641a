package app.breathe

import com.eldevo.app.activities.GoogleSignInActivity
import androidx.credentials.GetCredentialRequest as s_2
import androidx.credentials.exceptions.GetCredentialException as g_2

class GoogleSignInCoroutine(val activity: GoogleSignInActivity, val request: s_2) {
    suspend fun run(){
        // Only g_2 goes to handleFailure; any other exception propagates to the caller.
        try {
            val credentialRetrievalResult = activity.credentialManager.getCredential(activity, request)
            GoogleSignInActivity.handleSignIn(activity, credentialRetrievalResult)
        } catch (e: g_2) {
            GoogleSignInActivity.handleFailure(activity, e)
        }
    }
}
