/*
 * A composable callback that draws one challenge with the stored action. Kind 0 uses ChallengeCard
 * and any other kind uses ChallengeItem.
 */
package app.challenge.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import challenges.ChallengeItem

import com.eldevo.app.data.Challenge

import components.ChallengeCard

import kotlin.jvm.internal.Lambda

class ChallengeCardRenderer(
    val challenge: Challenge,
    val onAction: Function0<Unit>,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored, and flags are rebuilt from changedFlags with bit
        // 1 forced on.
        val m = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> ChallengeCard(challenge, onAction, composer, m)
            else -> ChallengeItem(challenge, onAction, composer, m)
        }
    }
}
