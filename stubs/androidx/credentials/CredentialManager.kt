// Stand-in for androidx.credentials CredentialManager: answers a Google ID option with the account named by -Deldevo.google.account.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
                val account = System.getProperty("eldevo.google.account")
                // Serves only Google ID options, without a chooser; the library also handles other
                // types and prompts the user.
                val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
                if (option == null || account.isNullOrEmpty()) {
                    throw NoCredentialException("No credentials available")
                }
                val google = GoogleIdTokenCredential.issue(account, option.serverClientId)
                return GetCredentialResponse(CustomCredential(google.type, google.data))
            }
        }
    }
}
