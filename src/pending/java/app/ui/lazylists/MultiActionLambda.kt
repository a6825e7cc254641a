/*
 * Puts many small callbacks into one Function1 class: kind selects the action, and first and
 * second carry its captured arguments. The public invoke routes kinds 0 and 1 to
 * bindLifecycleOwner, 3 and 4 to runDatabaseTask and 6 and 7 to addItems. Kind 2 and all kinds
 * outside 0 to 8 go to the Throwable overload of invoke, and kinds 5 and 8 are handled inline.
 * Each helper switches on kind again, so a kind must reach the helper whose branch expects it.
 * Every cast happens at call time.
 */
package app.ui.lazylists

import app.core.MixpanelManager
import android.content.Context
import animation.DisposeAction
import breathe.ResponseCallback
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.serverbody.InterventionOccurredParamsBody
import com.eldevo.app.managers.ServerManager
import com.revenuecat.purchases.Offerings
import app.util.todayEpochDay
import components.ItemKeyLambda
import components.ItemKeySelector
import composables.ComposableLambda
import coroutines.DeferredJob
import coroutines.TaskScope
import forms.SubmitFailureAction
import futures.FutureCompleter
import handlers.HandlerDispatcher
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import lazylist.IntervalListScope
import lazylist.ItemListScope
import lazylist.ListInterval
import androidx.navigation.NavHostController
import org.json.JSONObject
import runtime.DisposableResult
import runtime.DisposableScope
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import screens.AlarmListState
import screens.AppListState
import sqlite.Database
import sync.OwnedLock
import util.Launcher

class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = run {
        when (kind) {
            0 -> bindLifecycleOwner(o as DisposableScope)
            1 -> bindLifecycleOwner(o as DisposableScope)
            // Kind 2 and the error kinds cast the argument as a nullable Throwable, so null is
            // accepted here and handled by the overload.
            2 -> {
                invoke(o as Throwable?)
                Unit
            }
            3 -> runDatabaseTask(o as Database)
            4 -> runDatabaseTask(o as Database)
            // Kind 5 ignores its argument; the report uses first as its string argument, "breath"
            // and today's epoch day, with the activity in second wrapped by ResponseCallback with
            // 0 and 1.
            5 -> {
                ServerManager.handleResponse(
                    ServerManager.routes.interventionOccurred(
                        InterventionOccurredParamsBody(
                            first as String,
                            "breath",
                            todayEpochDay(),
                        ),
                    ),
                    ResponseCallback(
                        second as BreatheScreenActivity,
                        0,
                    ),
                    ResponseCallback(
                        second,
                        1,
                    ),
                )
                Unit
            }
            6 -> {
                addItems(o as ItemListScope)
                Unit
            }
            7 -> {
                addItems(o as ItemListScope)
                Unit
            }
            8 -> {
                val offerings = o as Offerings
                val offering = offerings.current
                if (offering != null) {
                    val trigger = first as String
                    // second is cast to a non-null String, so a null trigger detail throws here
                    // once a current offering exists.
                    val triggerDetail = second as String
                    MixpanelManager.track(
                        "offeringShown",
                        JSONObject().apply {
                            put("trigger", trigger)
                            put("triggerDetail", triggerDetail)
                            put("identifier", offering.identifier)
                            put("availablePackages", offering.availablePackages.toString())
                            put("paywallName", offering.paywall?.templateName)
                            put("paywallRevision", offering.paywall?.revision)
                            put("metadata", offering.metadata.toString())
                        },
                    )
                }
                Unit
            }
            9 -> {
                invoke(o as Throwable?)
                Unit
            }
            10 -> {
                invoke(o as Throwable?)
                Unit
            }
            11 -> {
                invoke(o as Throwable?)
                Unit
            }
            else -> {
                // Any kind outside 0 to 11 also comes through the Throwable overload, so even the
                // lock-release case needs a Throwable or null as its argument.
                invoke(o as Throwable?)
                Unit
            }
        }
    }

    fun invoke(
        e: Throwable?,
    ) {
        when (kind) {
            2 -> {
                // Completes the future with the outcome of the deferred job
                if (e != null) {
                    // A cancellation cancels the delegate, any other error fails it, and a null
                    // error sets it to the job's completed value. On each path attemptedSetting
                    // becomes true before the delegate is touched. The tag, future and
                    // cancellationFuture references are cleared only when the delegate accepts the
                    // outcome, so an already completed future keeps them.
                    if (e is CancellationException) {
                        val completer = first as FutureCompleter
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = first as FutureCompleter
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(e)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = first as FutureCompleter
                    val value = (second as DeferredJob<*>).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            9 -> {
                // The !! makes a null error throw before anything is tracked; afterwards both
                // states end false.
                val error = e!!
                MixpanelManager.trackError(
                    "getCallFounderStatusFailed",
                    error.toString(),
                    4,
                )
                val firstState = first as MutableState<Boolean>
                firstState.value = false
                (second as MutableState<Boolean>).value = false
            }
            10 -> {
                val error = e!!
                MixpanelManager.trackError(
                    "submitFormFailure",
                    error.toString(),
                    4,
                )
                // After tracking, a SubmitFailureAction over the Context in second is handed to
                // Launcher.launch with the TaskScope in first.
                Launcher.launch(
                    first as TaskScope,
                    null,
                    0,
                    SubmitFailureAction(
                        second as Context,
                        null,
                    ),
                    3,
                )
            }
            // Kind 11 ignores the error and calls removeCallbacks on the dispatcher's handler with
            // the Runnable in second; the default kind calls unlock on first's OwnedLock with
            // second as its argument.
            11 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
            else -> (first as OwnedLock).unlock(second)
        }
    }

    fun runDatabaseTask(
        db: Database,
    ): Any? = when (kind) {
        // Kind 3 runs first as SQL with second as its argument array and returns null.
        3 -> {
            db.execSql(first as String, second as Array<Any?>)
            null
        }
        else -> {
            db.execute(null)
            throw NullPointerException()
        }
    }

    fun bindLifecycleOwner(
        scope: DisposableScope,
    ): DisposableResult = when (kind) {
        // When the given owner differs from the controller's current lifecycleOwner, the
        // controller's lifecycleObserver is passed to c on the previous owner's lifecycle, if
        // there is one. The owner is then replaced and the observer is passed to a on the new
        // owner's lifecycle. An equal owner changes nothing, and either way the result is an
        // EmptyDisposableResult.
        0 -> {
            val controller = first as NavHostController
            val owner = second as androidx.lifecycle.x_2
            if (owner != controller.lifecycleOwner) {
                val previousOwner = controller.lifecycleOwner
                val observer = controller.lifecycleObserver
                if (previousOwner != null) {
                    val lifecycle = previousOwner.lifecycle
                    lifecycle?.c(observer)
                }
                controller.lifecycleOwner = owner
                owner.lifecycle.a(observer)
            }
            EmptyDisposableResult()
        }
        else -> {
            // Kind 1 returns a DisposeAction of kind 9 holding the State and the ScreenNavigator.
            val state = first as State<*>
            val navigator = second as ScreenNavigator
            DisposeAction(
                9,
                state,
                navigator,
            )
        }
    }

    fun addItems(
        listScope: ItemListScope,
    ) {
        // Adds one interval to the list scope. Its count is list.size at this moment, its keys
        // come from an ItemKeyLambda over the list, and its rows come from a LazyItemLambda over
        // the same list. For example, a list of 3 apps adds an interval of 3 items, and
        // LazyItemLambda kind 1 reads back indices 0 to 2 as list[index].
        when (kind) {
            6 -> {
                val list = first as List<*>
                val appListState = second as AppListState
                val keySelector = ItemKeySelector.forApps
                val size = list.size
                val keyLambda = ItemKeyLambda(
                    keySelector,
                    list,
                    0,
                )
                val content = ComposableLambda(
                    -632812321,
                    LazyItemLambda(
                        1,
                        list,
                        appListState,
                    ),
                    true,
                )
                val intervalScope = listScope as IntervalListScope
                intervalScope.intervals.addInterval(
                    size,
                    ListInterval(
                        keyLambda,
                        content,
                    ),
                )
            }
            else -> {
                // Every kind other than 6 builds the alarm interval: the forAlarms selector with 1
                // in the key lambda, and LazyItemLambda kind 2, which falls into its SessionAlarm
                // branch.
                val list = first as List<*>
                val alarmListState = second as AlarmListState
                val keySelector = ItemKeySelector.forAlarms
                val size = list.size
                val keyLambda = ItemKeyLambda(
                    keySelector,
                    list,
                    1,
                )
                val content = ComposableLambda(
                    -632812321,
                    LazyItemLambda(
                        2,
                        list,
                        alarmListState,
                    ),
                    true,
                )
                val intervalScope = listScope as IntervalListScope
                intervalScope.intervals.addInterval(
                    size,
                    ListInterval(
                        keyLambda,
                        content,
                    ),
                )
            }
        }
    }
}
