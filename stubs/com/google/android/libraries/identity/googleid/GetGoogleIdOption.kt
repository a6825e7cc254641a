// Stand-in for the Google ID GetGoogleIdOption (a Credential Manager option asking for a Google ID token).
package com.google.android.libraries.identity.googleid

import androidx.credentials.CredentialOption

class GetGoogleIdOption private constructor(val serverClientId: String) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {

    class Builder {
        private var serverClientId = ""

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun build(): GetGoogleIdOption = GetGoogleIdOption(serverClientId)
    }
}
