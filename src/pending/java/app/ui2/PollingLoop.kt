/*
 * A restricted suspend lambda that reads events through k3_2.c in a loop and returns the first one
 * whose b is at least limit, which is computed once as tracker.b plus 40. invoke runs a copy made
 * by create that keeps the scope argument in holder, and holder, deadline and index carry the loop
 * state across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

// Waits for pointer events until one arrives at least 40 ms after [tracker]'s event.
class PollingLoop(@JvmField val tracker: p1.v_2, completion: Continuation<Any?>?) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var deadline: Long = 0

  @JvmField var index: Int = 0

  @JvmField var holder: Any? = null

  override fun invoke(scope: Any?, completion: Any?): Any? {
    return (create(scope as p1.b_2, completion as Continuation<*>) as PollingLoop).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    var current: p1.b_2
    var limit: Long
    var event: p1.v_2
    val suspendState: Any = COROUTINE_SUSPENDED
    val state: Int = this.index
    if (state != 0) {
      if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") else {
      limit = this.deadline
      current = this.holder as p1.b_2
      result.throwOnFailure()
      event = result.getOrThrow() as p1.v_2
      if (event.b >= limit) return event
      }
    }
    else { result.throwOnFailure(); val start = tracker.b; current = this.holder as p1.i0
      // Runs only on the first step, before any event is read.
      current.e().c()
      limit = 40L + start }

    // E.g. tracker.b = 100 gives limit 140: events with b 120 or 139 repeat the loop, and one with
    // b 140 is returned.
    do { this.holder = current; this.deadline = limit; this.index = 1; val next = k3_2.c(current, this, 3); if (next === suspendState) return suspendState; event = next as p1.v_2
    } while (event.b < limit)
    return event
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val c = PollingLoop(tracker, completion as Continuation<Any?>)
    c.holder = value
    return c
  }
}
