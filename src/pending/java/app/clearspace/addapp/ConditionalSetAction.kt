package app.clearspace.addapp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Without premium and with apps already saved, shows the limit sheet instead of running the action
class ConditionalSetAction(
	private val hapticFeedback: HapticFeedback,
	private val isPremium: Boolean,
	private val savedApps: List<*>,
	private val onAllowed: () -> Unit,
	private val showLimitSheet: MutableState<Boolean>
) : () -> Unit
{
	override fun invoke()
	{
		// Haptic feedback fires on every tap, whether or not the action is allowed.
		hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
		// Premium users always proceed; free users proceed only while no apps are saved, so the
		// first app is free.
		if (!isPremium && !savedApps.isEmpty())
		{
			showLimitSheet.value = true
		}
		else
		{
			onAllowed()
		}
	}
}
