// Stand-in for the Google ID GoogleIdTokenCredential: an unsigned JWT whose claims name the account.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import android.util.Base64
import androidx.credentials.CustomCredential
import org.json.JSONObject
import java.security.MessageDigest

class GoogleIdTokenCredential private constructor(val id: String, val idToken: String, val displayName: String?) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply {
        putString(KEY_ID, id)
        putString(KEY_ID_TOKEN, idToken)
        putString(KEY_DISPLAY_NAME, displayName)
    }) {

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID = "googleid.id"
        private const val KEY_ID_TOKEN = "googleid.idToken"
        private const val KEY_DISPLAY_NAME = "googleid.displayName"

        @JvmStatic
        @Throws(GoogleIdTokenParsingException::class)
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(KEY_ID)
            val idToken = data.getString(KEY_ID_TOKEN)
            if (id == null || idToken == null) {
                throw GoogleIdTokenParsingException(IllegalArgumentException("no Google ID token in the credential data"))
            }
            return GoogleIdTokenCredential(id, idToken, data.getString(KEY_DISPLAY_NAME))
        }

        /** The token the provider would issue for [account] (an email) to the app's web client. */
        internal fun issue(account: String, audience: String): GoogleIdTokenCredential {
            // Google's sub is an account id that stays when the email changes; this one is the
            // first 8 bytes of SHA-256 over the lowercased address, read as unsigned.
            val digest = MessageDigest.getInstance("SHA-256").digest(account.lowercase().toByteArray())
            val subject = digest.take(8).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }.toULong().toString()
            // The name is the address before '@', not a profile name.
            val name = account.substringBefore('@')
            val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                .put("sub", subject).put("email", account).put("name", name)
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), flags)
            val token = part(JSONObject().put("alg", "none")) + "." + part(claims) + "."
            return GoogleIdTokenCredential(account, token, name)
        }
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
