/*
 * Compose screen built by BreatheContent around the app named by the APP_ID intent extra. onCreate
 * starts LoadAppById on the activity's own main-dispatcher scope and FetchAppBlock on the scope
 * attached to the activity's Lifecycle, then sets the content with the id, which may be null.
 * onDestroy cancels only the activity's own scope, and onResume refreshes the auth ID token each
 * time the screen comes to the front.
 */
package com.eldevo.app.activities;

import activity.BaseActivity;

import app.core.MixpanelManager;
import app.core.TokenManager;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleBlock;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.ui.ContentSetter;

import com.eldevo.app.data.SavedApp;

import java.util.concurrent.atomic.AtomicReference;

import coroutines.MainDispatchers;

import checks.ParcelChecks;

import scopes.CoroutineScope;
import scopes.Dispatchers;

import coroutinecore.CoroutineContext;
import coroutinecore.CoroutineLauncher;

import com.eldevo.app.BuildConfig;

import app.blocks.BreatheContent;
import app.blocks.FetchAppBlock;
import app.blocks.LoadAppById;

import compose.ComposeLambda;

import dispatchers.DispatcherHolder;

public final class BreatheScreenActivity extends BaseActivity {
    public static final int $stable = 0;
    private static final int DEFAULT_FLAGS = 0;

    public PackageManager packageManager;
    public SavedApp savedApp;
    public final String tag = "BreatheScreenActivity";
    public final CoroutineScope coroutineScope = ParcelChecks.createScope(MainDispatchers.main);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParcelChecks.checkParameterIsNotNull(tag, "tag");
        if(BuildConfig.LOG_ENABLED){
            Log.d(tag, "onCreate");
        }
        packageManager = getApplicationContext().getPackageManager();
        final String appId = this.getIntent().getStringExtra("APP_ID");
        if (appId != null) {
            // The load runs on coroutineScope, so onDestroy's cancel stops it if it is still
            // running.
            CoroutineLauncher.launch$default(this.coroutineScope, null, DEFAULT_FLAGS, new LoadAppById(this, appId, null), 3);
        } else{
            // Without an id nothing is loaded or fetched; the error is tracked and the content is
            // still set below with a null id.
            MixpanelManager.trackError("breatheScreenActivityMissingAppId", null, 6);
        }
        if (appId != null) {
            Lifecycle lifecycle = this.getLifecycle();
            ParcelChecks.checkParameterIsNotNull(lifecycle, "<this>");

            // Reuses the lifecycle's coroutine scope, creating and registering it on first use
            LifecycleCoroutineScopeImpl lifecycleCoroutineScope;
            // Lock-free get-or-create: read the shared reference, and when it is empty build a
            // scope from a new job plus the Dispatchers dispatcher and try to publish it.
            loop0: while(true) {
                AtomicReference scopeRef = lifecycle.internalScopeRef;
                lifecycleCoroutineScope = (LifecycleCoroutineScopeImpl) scopeRef.get();
                if(lifecycleCoroutineScope != null) {
                    break;
                }

                CoroutineContext context = CoroutineLauncher.createJob().plus(((DispatcherHolder) Dispatchers.instance).dispatcher);
                lifecycleCoroutineScope = new LifecycleCoroutineScopeImpl(lifecycle, context);
                do {
                    // Only the thread whose compareAndSet wins launches LifecycleBlock, so it
                    // starts at most once per lifecycle; a loser sees the reference filled, leaves
                    // the inner loop and the outer loop picks up the winner's scope.
                    if(scopeRef.compareAndSet(null, lifecycleCoroutineScope)) {
                        CoroutineLauncher.launch$default(lifecycleCoroutineScope, ((DispatcherHolder) Dispatchers.instance).dispatcher, DEFAULT_FLAGS, new LifecycleBlock(lifecycleCoroutineScope, null), 2);
                        break loop0;
                    }
                } while(scopeRef.get() == null);
            }

            // FetchAppBlock runs on the lifecycle scope rather than coroutineScope, so the cancel
            // in onDestroy does not reach it.
            CoroutineLauncher.launch$default(lifecycleCoroutineScope, null, DEFAULT_FLAGS, new FetchAppBlock(this, appId, null), 3);
        }

        // Set on every create regardless of appId; BreatheContent receives the id and the
        // activity.
        ContentSetter.setContent(this, new ComposeLambda(-1678684370, new BreatheContent(appId, this, 2), true));
    }

    @Override
    public final void onDestroy() {
        ParcelChecks.checkParameterIsNotNull(tag, "tag");
        if(BuildConfig.LOG_ENABLED){
            Log.d(tag, "onDestroy");
        }

        ParcelChecks.cancelScope(this.coroutineScope, null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on each resume, including returns from other screens, not only on first start.
        TokenManager.refreshIdToken();
    }
}
