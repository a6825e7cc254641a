/*
 * Packs several unrelated Compose UI pieces into one class: the integer type picks the behavior,
 * and each branch casts the untyped value and extra to the types it needs. The Modifier overload
 * builds an indication modifier (type 0), a tap detector that reports presses to an interaction
 * source (type 1), or an animated-offset modifier (any other type). The Spannable overload
 * resolves a typeface from a SpanStyle and applies it to a range. The RowScope and ColumnScope
 * overloads render navigation items, an option label, a participants list, a group button or a
 * confirmation prompt. If value or extra does not match what the chosen branch expects, the cast
 * throws a ClassCastException.
 */
package app.sync

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.HDYHOption
import java.util.Locale
import kotlinx.coroutines.launch
import app.clearspace.addapp.SignInScreens
import app.challenge.ui.ChallengeCallbacks
import app.challenge.ui.GroupButtonLabel
import app.selection.MagnifierAnimation
import app.settings.ActionRunner
import app.settings.ConfirmButtonContent
import app.theme.AppColors
import app.ui.ChallengeIcon
import app.ui.NavItemIcon
import app.util.AppUtils
import app.util.ResourceUtils

/**
 * The constructor checks nothing, so the caller must pair type with a value and an extra of the
 * runtime types that the branch casts them to.
 */
class ChallengeContentLambda(
    @JvmField val type: Int,
    @JvmField val value: Any?,
    @JvmField val extra: Any?
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        return when (type) {
            // A null value falls back to DefaultIndication, and extra must be the interaction
            // source that the indication observes.
            0 -> {
                // Indication drawn for the given interaction source
                val indication = value as Indication?
                val instance = (indication ?: DefaultIndication).rememberUpdatedInstance(extra as InteractionSource)
                // Keyed on the remembered instance, so the modifier is rebuilt only when the
                // indication or its interaction source changes.
                remember(instance) { IndicationModifier(instance) }
            }

            1 -> {
                // Bound to the composition, so onPress can emit interactions without suspending
                // the gesture handler while the emit runs.
                val scope = rememberCoroutineScope()
                // Holds the press that is still in progress so that onDispose can cancel it; it is
                // null between gestures.
                val pressState = remember { mutableStateOf<PressInteraction.Press?>(null) }
                // Wrapped so that the gesture block, which restarts only when the interaction
                // source changes, still calls the newest tap callback after recomposition.
                val onTap = rememberUpdatedState(value as (Offset) -> Unit)
                val interactionSource = extra as MutableInteractionSource
                // If this leaves composition while a finger is down, a Cancel is emitted so that
                // observers of the source are not left showing a pressed state.
                DisposableEffect(interactionSource) {
                    onDispose {
                        // tryEmit is used because onDispose cannot suspend.
                        pressState.value?.let { interactionSource.tryEmit(PressInteraction.Cancel(it)) }
                    }
                }
                // Keyed on the interaction source, so swapping the source restarts gesture
                // detection with the new one.
                Modifier.pointerInput(interactionSource) {
                    detectTapGestures(
                        onPress = { offset ->
                            val press = PressInteraction.Press(offset)
                            pressState.value = press
                            scope.launch { interactionSource.emit(press) }
                            val released = tryAwaitRelease()
                            pressState.value = null
                            scope.launch {
                                // tryAwaitRelease returns true for a normal lift, which gives a
                                // Release, and false when the gesture is cancelled, which gives a
                                // Cancel. Both wrap the same Press object so that observers can
                                // pair them.
                                interactionSource.emit(
                                    if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                                )
                            }
                        },
                        onTap = { onTap.value(it) }
                    )
                }
            }

            else -> {
                // Animates the target position and hands the animated value to the modifier factory
                val targetCenter = value as () -> Offset
                // Created once, so it reads through the lambda captured on first composition; the
                // derived state tracks the snapshot reads inside that lambda.
                val targetState = remember { derivedStateOf(targetCenter) }
                val animatable = remember {
                    // Starts at the current target so that the first frame shows no animation.
                    Animatable(targetState.value, MagnifierAnimation.offsetConverter, MagnifierAnimation.visibilityThreshold)
                }
                // One collector runs for the life of the composition. snapshotFlow emits only
                // changed targets, and each new animateTo call cancels the animation already
                // running, so the offset springs toward the latest target.
                LaunchedEffect(Unit) {
                    snapshotFlow { targetState.value }.collect { animatable.animateTo(it, MagnifierAnimation.springSpec) }
                }
                val animatedState = animatable.asState()
                // Remembered so that the consumer gets a stable lambda, which reads the animated
                // value only when the consumer calls it.
                val animatedCenter = remember(animatedState) { { animatedState.value } }
                (extra as (() -> Offset) -> Modifier)(animatedCenter)
            }
        }
    }

    /**
     * Applies regardless of type. A missing weight or style defaults to Normal and a missing
     * synthesis to All before the resolver is called.
     */
    fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        val spannable = value as Spannable
        val resolveTypeface = extra as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
        val typeface = resolveTypeface(
            spanStyle.fontFamily,
            spanStyle.fontWeight ?: FontWeight.Normal,
            spanStyle.fontStyle ?: FontStyle.Normal,
            spanStyle.fontSynthesis ?: FontSynthesis.All
        )
        // The range is end-exclusive, so start 3 and end 7 style characters 3 to 6. The
        // exclusive-exclusive flags keep text inserted at either edge from taking the span.
        spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @Composable
    fun invoke(scope: RowScope) {
        when (type) {
            4 -> {
                val currentRoute = value as String?
                val navController = extra as NavHostController
                with(scope) {
                    // One item per navigation entry; an item is marked selected by string equality
                    // between its route and currentRoute.
                    SignInScreens.navItems.forEach { item ->
                        BottomNavigationItem(
                            selected = currentRoute == item.route,
                            onClick = ActionLambda(21, navController, item),
                            icon = { NavItemIcon(item) },
                            modifier = Modifier.background(AppColors.navigationItemBackground)
                        )
                    }
                }
            }

            else -> {
                val context = value as Context
                val option = extra as HDYHOption
                // Falls back to the option's raw name when no string resource is found for it.
                val label = ResourceUtils.findString(context, option.name) ?: option.name
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(color = AppColors.onboardingText, textAlign = TextAlign.Start)
                )
            }
        }
    }

    @Composable
    fun renderSheetContent(scope: ColumnScope) {
        when (type) {
            5 -> {
                val challenge = extra as Challenge
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "participants")
                    // The header row pairs the label with an icon button that uses a shared click
                    // callback and draws the challenge's icon.
                    IconButton(onClick = ChallengeCallbacks.participantsClick) {
                        ChallengeIcon(challenge)
                    }
                }
                (value as ChallengeGroup).users.forEach { user ->
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The avatar is the first two characters uppercased with Locale.ROOT, so
                        // the device language cannot change the result. For example, "ana" gives
                        // "AN", a one-letter name stays one letter, and an empty name gives an
                        // empty badge.
                        Text(
                            text = user.displayName.take(2).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(AppUtils.parseColor(challenge.appearance.color))
                                .padding(6.dp)
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(text = user.displayName)
                        // Marks the row of the signed-in user; when nobody is signed in, user.id
                        // is compared against null.
                        if (user.id == AppUtils.auth().currentUser?.uid) {
                            Text(text = " (me)")
                        }
                    }
                }
            }

            6 -> {
                val group = value as ChallengeGroup
                // Passed on untouched to the click handler, so its element type is not needed
                // here.
                val sheetState = extra as MutableState<*>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 48.dp)
                        .padding(horizontal = 24.dp)
                ) {
                    // The click handler receives the group and the sheet state along with
                    // operation code 24.
                    Button(
                        onClick = ActionLambda(24, group, sheetState),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground)
                    ) {
                        GroupButtonLabel()
                    }
                }
            }

            else -> {
                // The runner, the enabled check and the button content all share this one state,
                // so setting it to true disables the button and lets its content show progress.
                val loading = value as MutableState<Boolean>
                val context = extra as Context
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 48.dp)
                        .padding(horizontal = 24.dp)
                ) {
                    Text(text = "are you sure?")
                    Spacer(Modifier.size(16.dp))
                    Button(
                        onClick = ActionRunner(loading, context),
                        enabled = !loading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground)
                    ) {
                        ConfirmButtonContent(loading)
                    }
                }
            }
        }
    }
}
