package app.ui.viewmodel;

import account.AccountInfo;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import app.core.DataStoreManager;
import app.core.DeleteSavedAppAction;

import com.eldevo.app.data.serverbody.DeleteAppParamsBody;
import com.eldevo.app.managers.ServerManager;

import kc.d0_2;

import model.User;

import nc.g1_2;
import nc.o0_2;
import nc.t0_2;

public final class MainViewModel extends ViewModel {
    public final String tag;
    public final g1_2 state;
    public final o0_2 uiState;
    public final PackageManager packageManager;

    public MainViewModel(PackageManager packageManager) {
        super();
        lb.b_2.m0(packageManager, "packageManager");
        this.packageManager = packageManager;
        this.tag = "ClearspaceViewModel";
        User user = null;
        // The state starts uninitialized with no user.
        MainUiState initial = new MainUiState(user, false);
        g1_2 flow = t0_2.b(initial);
        this.state = flow;
        this.uiState = new o0_2(flow);
    }

    public final void deleteApp2(String id) {
        lb.b_2.m0(id, "id");
        d0_2 scope = DataStoreManager.managerScope;
        if(scope == null) {
            // If the manager scope was never set, this throws before either the local or the
            // server delete runs.
            lb.b_2.q1("managerScope");
            throw null;
        }

        DeleteSavedAppAction action = new DeleteSavedAppAction(id, null);
        // The local delete is launched first. The server request then runs whether or not the
        // local delete finishes.
        sb.i_2.r0(scope, null, 0, action, 3);
        ServerManager manager = ServerManager.INSTANCE;
        manager.handleResponse(manager.getRoutes().deleteApp(new DeleteAppParamsBody(id, AccountInfo.currentId())), new h_2(this, 2), new h_2(this, 3));
    }
}
