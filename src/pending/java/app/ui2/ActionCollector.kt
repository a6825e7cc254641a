/*
 * A two-argument suspend lambda: invoke never runs on the receiving object but on the copy that
 * create returns, which shares state and block, keeps the first argument in value and takes the
 * second as completion. Its first step casts value to r1_2 before handing state and this
 * continuation to block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda: stores the incoming scope in [state], then runs [block] on that state.
class ActionCollector(@JvmField val state: o1_2, @JvmField val block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * 0 before the first step and 1 after it; any other value makes invokeSuspend throw.
   */
  @JvmField var label: Int = 0

  @JvmField var value: Any? = null

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as r1_2, p2 as Continuation<*>) as ActionCollector).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspendState: Any = COROUTINE_SUSPENDED
    if (this.label != 0) {
      if (this.label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") else {
        result.throwOnFailure()
      }
    }
    else { result.throwOnFailure(); this.state.b = this.value as r1_2; this.label = 1; if (block.invoke(this.state, this) === suspendState) return suspendState }
    return Unit
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val c = ActionCollector(this.state, this.block, completion as Continuation<Any?>)
    c.value = value
    return c
  }
}
