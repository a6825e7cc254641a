// Stand-in for Firebase Auth's GoogleAuthProvider: wraps a Google ID token as a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is ignored in this stub; Firebase's credential also carries it.
        return new GoogleAuthCredential(idToken);
    }

    static final class GoogleAuthCredential extends AuthCredential {
        final String idToken;

        GoogleAuthCredential(String idToken) {
            this.idToken = idToken;
        }

        @Override
        public String getProvider() {
            return PROVIDER_ID;
        }
    }
}
