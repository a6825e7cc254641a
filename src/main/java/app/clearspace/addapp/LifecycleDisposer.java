/*
 * A Compose DisposableEffect result that detaches a lifecycle observer from its owner when the
 * effect leaves composition or its keys change. It pairs with ResumeObserver, the only observer
 * type its constructor accepts.
 */
package app.clearspace.addapp;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleDisposer implements DisposableEffectResult {
    /**
     * Selects a branch in dispose, but each branch does the same work.
     */
    public final int classId;
    public final LifecycleOwner $owner;
    public final LifecycleEventObserver $observer;

    public LifecycleDisposer(LifecycleOwner lifecycleOwner, ResumeObserver resumeObserver, int i) {
        this.classId = i;
        this.$owner = lifecycleOwner;
        this.$observer = resumeObserver;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int i = this.classId;
        LifecycleEventObserver lifecycleEventObserver = this.$observer;
        LifecycleOwner lifecycleOwner = this.$owner;
        // For every classId value, including ones other than 0 and 1, the same observer is removed
        // from the owner's lifecycle.
        switch (i) {
            case 0:
                lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
                break;
            case 1:
                lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
                break;
            default:
                lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
                break;
        }
    }
}
