@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation state of the suspend call kc.e0_2.n; the sign bit of [flags] marks a resumed call.
class DispatchState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  @JvmField var offset: Ref.FloatRef? = null

  @JvmField var result: Any? = null

  @JvmField var flags: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Setting the sign bit tells kc.e0_2.n that this is a resumed call, so it continues from the
    // saved state instead of starting over.
    this.flags = this.flags or Integer.MIN_VALUE
    return kc.e0_2.n(null, 0.0f, null, this)
  }
}
