/*
 * Builds MainViewModel instances that carry the PackageManager given to the factory, for use with
 * ViewModelProvider.
 */
package app.ui.viewmodel;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    public final PackageManager packageManager;

    public MainViewModelFactory(PackageManager pm) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pm, "pm");
        this.packageManager = pm;
    }

    @Override
    public final <T extends ViewModel> T create(kotlin.reflect.KClass<T> kModelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        Class<T> modelClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(kModelClass);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Accepts MainViewModel or any supertype of it, such as ViewModel; any other requested
        // class throws.
        if(!modelClass.isAssignableFrom(MainViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // Each call makes a new view model sharing the same PackageManager.
        return (T) new MainViewModel(this.packageManager);
    }
}
