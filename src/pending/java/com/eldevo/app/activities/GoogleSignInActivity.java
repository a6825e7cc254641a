package com.eldevo.app.activities;

import activity.BaseActivity;

import shared.GoogleIdTokenParser;

import android.util.Log;

import app.core.MixpanelManager;

import googleid.GoogleIdOption;
import googleid.GoogleIdParsingException;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import auth.SignInRequest;

import coroutines.MainDispatchers;

import checks.ParcelChecks;

import collections.ListUtils;

import scopes.CoroutineScope;

import credentials.Credential;
import credentials.CustomCredential;
import credentials.GetCredentialRequest;
import credentials.GetCredentialResponse;

import coroutinecore.CoroutineLauncher;

import app.startup.BuildFlags;

import signin.GoogleSignInHelper;

import listeners.OnCompleteHandler;

import crashreporting.Crashlytics;

import registry.AppRegistry;

import app.blocks.SignInFlow;

/**
 * Starts a credential request in onStart and signs in to Firebase with the returned Google ID
 * token.
 */
public final class GoogleSignInActivity extends BaseActivity {
    public static final int $stable = 0;

    public final String tag = "GoogleSignInActivity";
    public final CoroutineScope coroutineScope = ParcelChecks.createScope(MainDispatchers.main);

    public final GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper();
    public final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    /**
     * Accepts only a CustomCredential of the Google ID token type; every other credential is
     * logged and tracked, and the sign-in stops there.
     */
    public static final void handleSignIn(GoogleSignInActivity activity, GetCredentialResponse response) {
        activity.getClass();
        String message = "handleSignIn " + response;
        String TAG = activity.tag;
        ParcelChecks.checkParameterIsNotNull(TAG, "tag");
        ParcelChecks.checkParameterIsNotNull(message, "message");
        if (BuildFlags.LOG_ENABLED) {
            Log.d(TAG, message);
        }

        Credential credential = response.credential;
        if (credential instanceof CustomCredential) {
            if(ParcelChecks.areEqual(credential.type, "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                try {
                    // fromBundle throws GoogleIdParsingException on malformed data; that is caught
                    // below and does not reach the completion listener.
                    SignInRequest signInRequest = new SignInRequest(GoogleIdTokenParser.fromBundle(credential.data).idToken, null);
                    // Passing the activity as the first argument scopes the listener to this
                    // activity's lifecycle.
                    activity.firebaseAuth.signInWithCredential(signInRequest).addOnCompleteListener(activity, new OnCompleteHandler(activity, 0));
                }
                catch(GoogleIdParsingException exception) {
                    String message1 = "Received an invalid google id token response, " + exception;
                    ParcelChecks.checkParameterIsNotNull(message1, "message");
                    if (BuildFlags.LOG_ENABLED) {
                        Log.e(TAG, message1);
                    }

                    MixpanelManager.trackError("googleIdParsingException", exception.toString(), 4);

                    // Throws if the crash-reporting component is missing, so a parse failure
                    // crashes here instead of being recorded.
                    Crashlytics crashlytics = (Crashlytics) AppRegistry.getInstance().getComponent(Crashlytics.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.recordException(exception);
                }
            }
            else {
                if(BuildFlags.LOG_ENABLED) {
                    Log.e(TAG, "Unexpected type of credential");
                }

                // The credential type is sent as the error detail so unexpected types can be told
                // apart.
                MixpanelManager.trackError("unexpectedCustomCredentialTypeInGoogleSignIn", credential.type, 4);
            }
        }
        else {
            if(BuildFlags.LOG_ENABLED) {
                Log.e(TAG, "Unexpected type of credential");
            }

            MixpanelManager.trackError("unexpectedCredentialTypeInGoogleSignIn", credential.type, 4);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        String TAG = tag;
        ParcelChecks.checkParameterIsNotNull(TAG, "tag");
        if(BuildFlags.LOG_ENABLED){
            Log.d(TAG, "onStart");
        }

        // onStart runs on every return to the foreground, so a new sign-in request is launched
        // each time the activity becomes visible.
        GoogleIdOption googleIdOption = new GoogleIdOption("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", null, null);
        ArrayList<GoogleIdOption> arrayList = new ArrayList<GoogleIdOption>();
        arrayList.add(googleIdOption);
        GetCredentialRequest request = new GetCredentialRequest(ListUtils.toImmutableList(arrayList), null, null);
        SignInFlow signInFlow = new SignInFlow(this, request, null);

        CoroutineLauncher.launch$default(this.coroutineScope, null, 0, signInFlow, 3);
    }
}
