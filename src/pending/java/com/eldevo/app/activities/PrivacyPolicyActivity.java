/*
 * Opens a fixed privacy-policy web address in whatever app handles ACTION_VIEW as soon as it is
 * created, and does not finish itself afterwards. The constructor registers a saved-state provider
 * and a context-available listener before any lifecycle callback runs.
 */
package com.eldevo.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import compat.SavedStateProvider;
import compat.ContextListener;
import compat.ComponentActivityBase;

import checks.ParcelChecks;

import com.eldevo.app.BuildConfig;

public final class PrivacyPolicyActivity extends ComponentActivityBase {
    public final String tag = "PrivacyPolicyActivity";

    public PrivacyPolicyActivity() {
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new SavedStateProvider(this));
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParcelChecks.checkParameterIsNotNull(tag, "tag");
        if(BuildConfig.LOG_ENABLED){
            Log.d(tag, "onCreate");
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://policies.example/privacy-policy"));

        // startActivity throws ActivityNotFoundException if no installed app can handle the view
        // intent.
        startActivity(intent);

    }
}
