/*
 * Runs Google sign-in through the Credential Manager and passes the resulting Google ID token to
 * Firebase Auth. onStart builds a request that offers only a Google ID option and launches a
 * GoogleSignInCoroutine on a main-thread coroutine scope, handing it this activity and the
 * request. handleSignIn and handleFailure are static and take the activity as an argument, so they
 * act on whichever instance is passed in. handleSignIn turns a Google ID token credential into a
 * Firebase credential and signs in; other credential types and token parse failures are logged and
 * tracked as errors. onDestroy cancels the scope.
 */
package com.eldevo.app.activities;

import android.app.Activity;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import android.util.Log;

import app.core.MixpanelManager;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.eldevo.app.BuildConfig;


import listeners.OnCompleteHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import app.breathe.GoogleSignInCoroutine;

public final class GoogleSignInActivity extends Activity {
    public static final int $stable = 0;

    public final String tag = "GoogleSignInActivity";
    /**
     * Bound to the main dispatcher, so work launched here resumes on the UI thread until onDestroy
     * cancels the scope.
     */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    /**
     * Created during field initialisation with this activity as context, before onCreate runs.
     */
    public final CredentialManager credentialManager = CredentialManager.create(this);
    public final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    /**
     * Accepts only a CustomCredential whose type equals the Google ID token type. A non-custom
     * credential and a custom credential of another type each record their own Mixpanel error
     * carrying the credential type, and in both cases nothing further happens here.
     */
    public static final void handleSignIn(GoogleSignInActivity activity, GetCredentialResponse response) {
        String message = "handleSignIn " + response;
        String TAG = activity.tag;
        if (BuildConfig.LOG_ENABLED) {
            Log.d(TAG, message);
        }

        Credential credential = response.getCredential();
        if (credential instanceof CustomCredential) {
            if(Intrinsics.areEqual(credential.getType(), GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)) {
                try {
                    // createFrom throws GoogleIdTokenParsingException on malformed data; that is caught
                    // below and does not reach the completion listener.
                    AuthCredential authCredential = GoogleAuthProvider.getCredential(GoogleIdTokenCredential.createFrom(credential.getData()).getIdToken(), null);
                    // The ID token becomes a Firebase credential with no access token (second
                    // argument null). The listener is registered against the activity, so it is
                    // removed if the activity stops before the task completes.
                    activity.firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(activity, new OnCompleteHandler(activity, 0));
                }
                catch(GoogleIdTokenParsingException exception) {
                    String errorMessage = "Received an invalid google id token response, " + exception;
                    if (BuildConfig.LOG_ENABLED) {
                        Log.e(TAG, errorMessage);
                    }

                    // The exception text goes to Mixpanel and the exception object to Crashlytics,
                    // so the parse failure is recorded in both.
                    MixpanelManager.trackError("googleIdParsingException", exception.toString());

                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    // A null Crashlytics instance becomes an explicit NullPointerException with a
                    // descriptive message rather than failing at recordException.
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.recordException(exception);
                }
            }
            else {
                if(BuildConfig.LOG_ENABLED) {
                    Log.e(TAG, "Unexpected type of credential");
                }

                MixpanelManager.trackError("unexpectedCustomCredentialTypeInGoogleSignIn", credential.getType());
            }
        }
        else {
            if(BuildConfig.LOG_ENABLED) {
                Log.e(TAG, "Unexpected type of credential");
            }

            MixpanelManager.trackError("unexpectedCredentialTypeInGoogleSignIn", credential.getType());
        }
    }

    /**
     * A failed or cancelled credential request is logged and tracked, and the activity closes.
     */
    public static final void handleFailure(GoogleSignInActivity activity, GetCredentialException exception) {
        String message = "handleFailure " + exception;
        if (BuildConfig.LOG_ENABLED) {
            Log.e(activity.tag, message);
        }
        MixpanelManager.trackError("getCredentialException", exception.toString());
        activity.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();

        if(BuildConfig.LOG_ENABLED){
            Log.d(tag, "onStart");
        }

        // Built on every onStart, so each return to this activity starts a fresh credential
        // request.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder().setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").build();
        ArrayList<GetGoogleIdOption> credentialOptions = new ArrayList<GetGoogleIdOption>();
        credentialOptions.add(googleIdOption);
        // With a single option in the list, the Credential Manager can only offer Google ID
        // credentials for this request.
        GetCredentialRequest request = new GetCredentialRequest(CollectionsKt.toList(credentialOptions));
        GoogleSignInCoroutine signInFlow = new GoogleSignInCoroutine(this, request);

        // Starts at once on coroutineScope; the lambda only forwards its continuation to
        // signInFlow.run, so the flow runs as a suspending call and is cancelled with the scope.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> signInFlow.run(continuation));
    }

    @Override
    protected void onDestroy() {
        // A request still pending ends with the activity.
        CoroutineScopeKt.cancel(coroutineScope, null);
        super.onDestroy();
    }
}
