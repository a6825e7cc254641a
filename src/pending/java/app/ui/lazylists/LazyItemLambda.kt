/*
 * Supplies content lambdas for list items and navigation entries. Kind 0 takes (scope, back-stack
 * entry, composer, int) and renders content for the matching entry found in the State list in
 * extra. Kind 1 renders rows from a list of AppInfo and any other kind renders rows from a list of
 * SessionAlarm; both take (item scope, index, composer, changed) and read items[index].
 */
package app.ui.lazylists

import alarms.AlarmRows
import androidx.compose.foundation.lazy.LazyItemScope
import com.eldevo.app.data.AppInfo
import com.eldevo.app.data.SessionAlarm
import common.Helpers
import components.AppClickLambda
import components.AppRows
import content.EntryContentLambda
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry
import owners.OwnersProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import saveable.StateHolder
import screens.AlarmListState
import screens.AppListState
import transitions.ContentScope
import ui.EmptyModifier
import util.ComposableLambdas

class LazyItemLambda(
    val kind: Int,
    val items: Any?,
    val extra: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The caller's changed bits are filled in from the composer when a slot is zero. Example:
     * changed = 128 with an unchanged scope and index gives 128 | 2 | 16 = 146, which passes the
     * 0x2db test, so a skipping composer jumps to the group end and draws no row; changed = 0
     * gives at most 4 | 32 = 36 and never 146, so the row is always composed.
     */
    fun itemContent(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                val dirty = if ((changed and 0xe) == 0) {
                    changed or if ((composer as ComposerImpl).changed(itemScope)) 4 else 2
                } else {
                    changed
                }
                val checked = if ((changed and 0x70) == 0) {
                    dirty or if ((composer as ComposerImpl).changedInt(index)) 32 else 16
                } else {
                    dirty
                }
                if ((checked and 0x2db) == 146) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A new AppClickLambda over the AppListState in extra is built on every
                // composition of the row.
                AppRows.AppRow(
                    (items as List<*>)[index] as AppInfo,
                    AppClickLambda(extra as AppListState),
                    composer,
                    8,
                )
            }
            else -> {
                var dirty = if ((changed and 0xe) == 0) {
                    changed or if ((composer as ComposerImpl).changed(itemScope)) 4 else 2
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changedInt(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The alarm's pkgName picks the matching entry from the AlarmListState in extra,
                // and the row receives both.
                val alarm = (items as List<*>)[index] as SessionAlarm
                AlarmRows.AlarmRow(
                    alarm,
                    Helpers.findForPackage((extra as AlarmListState).entries, alarm.pkgName),
                    composer,
                    (((dirty and 0xe) shr 3) and 0xe) or 0x40,
                )
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(EmptyModifier.INSTANCE, 8),
                    composer,
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as ContentScope
            val entry = p2 as NavBackStackEntry
            val composer = p3 as Composer
            (p4 as Number).toInt()
            // extra must be a State whose value is a List; every element the backward scan reaches
            // must be a NavBackStackEntry or the cast fails.
            val entries = (extra as State<*>).value as List<*>
            val iterator = entries.listIterator(
                entries.size,
            )
            // Last entry in the visible list that equals the given one
            var matchedEntry: NavBackStackEntry? = null
            while (iterator.hasPrevious()) {
                val candidate = iterator.previous()
                if (entry == candidate as NavBackStackEntry) {
                    matchedEntry = candidate
                    break
                }
            }
            // When no equal entry is found, nothing is composed for this call and Unit is
            // returned.
            if (matchedEntry != null) {
                // The content is an EntryContentLambda of kind 17 over the matched entry and the
                // scope, passed through ComposableLambdas.rememberLambda and provided together
                // with the StateHolder in items.
                OwnersProvider.provide(
                    matchedEntry,
                    items as StateHolder,
                    ComposableLambdas.rememberLambda(
                        composer,
                        -1425390790,
                        EntryContentLambda(
                            17,
                            matchedEntry,
                            scope,
                        ),
                    ),
                    composer,
                    456,
                )
            }
            Unit
        }
        // Kind 1 and every other non-zero kind share itemContent, which chooses between the app
        // row and the alarm row.
        1 -> {
            itemContent(
                p1 as LazyItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt(),
            )
            Unit
        }
        else -> {
            itemContent(
                p1 as LazyItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt(),
            )
            Unit
        }
    }

}
