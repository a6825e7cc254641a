/*
 * Works as a DisposableEffect body: each run adds a new ResumeObserver for the given kind to the
 * owner's lifecycle and passes that same observer instance, with owner and kind, to the
 * LifecycleDisposer it returns.
 */
package app.clearspace.addapp

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.ui.viewmodel.PermissionsViewModel

internal class LifecycleEffect(
    private val owner: LifecycleOwner,
    private val model: PermissionsViewModel,
    private val context: Context,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ResumeObserver(model, context, kind)
        owner.lifecycle.addObserver(observer)
        return LifecycleDisposer(owner, observer, kind)
    }
}
