/*
 * Collects values from several kinds of flow with one class, and the integer kind picks the
 * branch. The branches move a selection handle offset, drive press ripples and a hover, focus and
 * drag state layer, forward events to an emitter, open a saved app with a session alarm, read a
 * saved app or app event from preferences, or turn a count into a single START sharing command.
 * sink and state are untyped and cast per branch, so they must match the kind. Branches that
 * launch coroutines return without waiting for the animation.
 */
package app.overlay

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import com.eldevo.app.BuildConfig
import app.events.EmitEvent
import app.events.Emitter
import app.preferences.AppEvent
import app.preferences.AppEventKeys
import app.ripple.DefaultLayerSpec
import app.ripple.LayerFadeIn
import app.ripple.LayerFadeOut
import app.ripple.RippleHandler
import app.storage.SavedAppKeys
import app.ui.EmitTarget
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// One collector for several flows; kind selects how a value is handled.
class ActionFlowHandler(
    private val kind: Int,
    private val sink: Any?,
    private val state: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val offset = value as Offset
                val animatable = sink as Animatable<Offset, AnimationVector2D>
                // Animates only when both the current and the new offset are specified and the
                // vertical position changed. For example, (10, 20) to (30, 20) snaps at once,
                // while (10, 20) to (10, 40) animates in state's scope.
                if (animatable.value.isSpecified && offset.isSpecified && animatable.value.y != offset.y) {
                    (state as CoroutineScope).launch(block = SelectionRestartCoroutine(animatable, offset))
                } else {
                    animatable.snapTo(offset)
                }
            }
            1 -> {
                val event = value as Interaction
                val handler = sink as RippleHandler
                if (event is PressInteraction.Press) {
                    // Press adds a ripple; Release and Cancel remove the ripple of the Press they
                    // carry, not the event itself.
                    handler.addRipple(event, state as CoroutineScope)
                } else if (event is PressInteraction.Release) {
                    handler.removeRipple(event.press)
                } else if (event is PressInteraction.Cancel) {
                    handler.removeRipple(event.press)
                } else {
                    // Enter, Focus and Start are added to the layer's list, and their Exit,
                    // Unfocus, Stop or Cancel removes the paired start event; any other
                    // interaction returns before the layer is touched.
                    val scope = state as CoroutineScope
                    val layer = handler.stateLayer
                    val isHover = event is HoverInteraction.Enter
                    if (isHover) {
                        layer.interactions.add(event)
                    } else if (event is HoverInteraction.Exit) {
                        layer.interactions.remove(event.enter)
                    } else if (event is FocusInteraction.Focus) {
                        layer.interactions.add(event)
                    } else if (event is FocusInteraction.Unfocus) {
                        layer.interactions.remove(event.focus)
                    } else if (event is DragInteraction.Start) {
                        layer.interactions.add(event)
                    } else if (event is DragInteraction.Stop) {
                        layer.interactions.remove(event.start)
                    } else if (event is DragInteraction.Cancel) {
                        layer.interactions.remove(event.start)
                    } else {
                        return
                    }
                    // The most recently added interaction still in the list decides the layer, so
                    // an event that leaves it unchanged starts no animation.
                    val newest = layer.interactions.lastOrNull()
                    if (layer.currentInteraction != newest) {
                        if (newest != null) {
                            // Alpha follows the type of the event just received: the hover, focus
                            // or drag alpha from rippleAlpha, and 0 for any other event.
                            val targetAlpha =
                                if (isHover) {
                                    layer.rippleAlpha.value.hoveredAlpha
                                } else if (event is FocusInteraction.Focus) {
                                    layer.rippleAlpha.value.focusedAlpha
                                } else if (event is DragInteraction.Start) {
                                    layer.rippleAlpha.value.draggedAlpha
                                } else {
                                    0.0f
                                }
                            // Hover, and any other newest interaction, fades in with
                            // DefaultLayerSpec; focus and drag use a 45 ms linear tween.
                            var incomingSpec: AnimationSpec<Float> = DefaultLayerSpec
                            if (newest !is HoverInteraction.Enter) {
                                if (newest is FocusInteraction.Focus) {
                                    incomingSpec = TweenSpec(durationMillis = 45, easing = LinearEasing)
                                } else if (newest is DragInteraction.Start) {
                                    incomingSpec = TweenSpec(durationMillis = 45, easing = LinearEasing)
                                }
                            }
                            scope.launch(block = LayerFadeIn(layer, targetAlpha, incomingSpec))
                        } else {
                            // When the list is empty the layer fades out; only a previous
                            // DragInteraction.Start gets the 150 ms linear tween, and every other
                            // previous interaction uses DefaultLayerSpec.
                            val previous = layer.currentInteraction
                            val outgoingSpec: AnimationSpec<Float> =
                                if (previous !is HoverInteraction.Enter &&
                                    previous !is FocusInteraction.Focus &&
                                    previous is DragInteraction.Start
                                ) {
                                    TweenSpec(durationMillis = 150, easing = LinearEasing)
                                } else {
                                    DefaultLayerSpec
                                }
                            scope.launch(block = LayerFadeOut(layer, outgoingSpec))
                        }
                        layer.currentInteraction = newest
                    }
                }
            }
            2 -> {
                val event = value as EmitEvent
                (sink as Emitter).emit(state as EmitTarget, event)
            }
            3 -> {
                val sessions = value as List<SessionAlarm>
                val app = sink as SavedApp
                // Only the first alarm with a matching appId counts; no match does nothing.
                val session = sessions.firstOrNull { it.appId == app.id }
                if (session != null) {
                    val activity = state as BreatheScreenActivity
                    // The package name comes from app.token.data. A package with no launch intent
                    // is only logged, and only when logging is enabled in the build config.
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(app.token.data)
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent)
                    } else {
                        val tag = activity.tag
                        if (BuildConfig.LOG_ENABLED) {
                            Log.e(tag, "startSession:failed no launch intent for package")
                        }
                    }
                }
            }
            4 -> {
                val downstream = sink as FlowCollector<SavedApp?>
                val appsJson = (value as Preferences)[SavedAppKeys.apps]
                var app: SavedApp? = null
                if (appsJson != null) {
                    // The stored JSON list is decoded again on every preferences update; a missing
                    // key or no matching id emits null.
                    val apps = Json.decodeFromString(ListSerializer(SavedApp.serializer()), appsJson)
                    app = apps.firstOrNull { it.id == state as String }
                }
                downstream.emit(app)
            }
            5 -> {
                // Emits an AppEvent built from whatever the preferences hold at AppEventKeys.key,
                // which is null when the key is absent.
                val preferences = value as Preferences
                (sink as FlowCollector<AppEvent>).emit(AppEvent(preferences[AppEventKeys.key]))
            }
            else -> emitStartOnce((value as Number).toInt())
        }
    }

    // Emits START downstream once, when the first subscriber appears.
    suspend fun emitStartOnce(count: Int) {
        // Zero or negative counts do nothing, and this method never emits STOP.
        if (count > 0) {
            val started = sink as Ref.BooleanRef
            // The shared BooleanRef lets START go out at most once per flag: for counts 1, 2, 0, 3
            // it fires only on the 1.
            if (!started.element) {
                started.element = true
                (state as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
