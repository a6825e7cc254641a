package app.ui.viewmodel;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    public final PackageManager packageManager;

    public MainViewModelFactory(PackageManager pm) {
        super();
        lb.b_2.m0(pm, "pm");
        this.packageManager = pm;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        lb.b_2.m0(modelClass, "modelClass");
        // This only accepts classes that MainViewModel can be assigned to. Any other class fails,
        // so one factory cannot build other view models.
        if(!modelClass.isAssignableFrom(MainViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        return new MainViewModel(this.packageManager);
    }
}
