/*
 * Rechecks granted permissions on the PermissionsViewModel each time the observed lifecycle
 * reaches ON_RESUME. This catches permissions the user changed in system settings while away from
 * the app. Each instance is registered on a lifecycle, and LifecycleDisposer removes it again.
 */
package app.clearspace.addapp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.viewmodel.PermissionsViewModel;

public final class ResumeObserver implements LifecycleEventObserver {
    /**
     * Chooses a switch branch, but all branches behave the same.
     */
    public final int classId;
    public final PermissionsViewModel $viewModel;
    public final Context $context;

    public ResumeObserver(PermissionsViewModel permissionsViewModel, Context context, int i) {
        this.classId = i;
        this.$viewModel = permissionsViewModel;
        this.$context = context;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.classId;
        Context context = this.$context;
        PermissionsViewModel permissionsViewModel = this.$viewModel;
        // For every classId value, only ON_RESUME triggers checkForGrantedPermissions with the
        // stored context. Every other lifecycle event is ignored.
        switch (i) {
            case 0:
                if (event == Lifecycle.Event.ON_RESUME) {
                    permissionsViewModel.checkForGrantedPermissions(context);
                }
                break;
            case 1:
                if (event == Lifecycle.Event.ON_RESUME) {
                    permissionsViewModel.checkForGrantedPermissions(context);
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    permissionsViewModel.checkForGrantedPermissions(context);
                }
                break;
        }
    }
}
