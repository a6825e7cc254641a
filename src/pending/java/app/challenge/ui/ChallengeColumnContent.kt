/*
 * Fills a Compose column in one of three forms chosen by kind, and casts payload to the type that
 * form needs. Kind 0 lists three overview points of a Challenge. Kind 1 draws a stats row of two
 * columns, with scrolled minutes and completed pushups from PushupsChallengeData. Any other kind
 * shows a ChallengeGroup's difficulty name and a sentence on how pushups convert to minutes. The
 * row and column layouts are emitted by hand against the Composer: each opens replaceable groups,
 * creates or reuses a node, sets its measure policy, locals and key hash, then runs its content.
 * Each layout is closed by endLayoutGroups, so the starts and ends must stay matched in nesting
 * order.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.unit.dp

import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.PushupsChallengeData

import components.CardLabel
import components.OverviewPoint
import components.setNodeValue
import components.sp

import compose.invalidApplier

import composition.endLayoutGroups
import composition.startLayoutContent
import composition.updateCompositeKeyHash

import font.Weights

import layout.Arrangements
import layout.columnMeasurePolicy
import layout.rowMeasurePolicy

import material.Text

import node.NodeUpdaters

import style.TextAlign

import theme.HighlightColor

import ui.AlignmentValues

import kotlin.jvm.internal.Lambda

/**
 * payload is untyped because its type depends on kind: a Challenge for 0, a nullable
 * PushupsChallengeData for 1 and a ChallengeGroup otherwise. A mismatch throws at the cast.
 */
class ChallengeColumnContent(
    val textColor: Long,
    val payload: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Builds the overview form: kind 0 with the challenge as payload.
     */
    constructor(challenge: Challenge, textColor: Long) : this(textColor, challenge, 0)

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked bits equal 16 and the composer is skipping. For
        // example, changed 16 masks to 16 and may skip, while changed 17 masks to 17 and always
        // recomposes.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        when (kind) {
            0 -> {
                val challenge = payload as Challenge
                // A null overviewText passes null for all three points rather than skipping them.
                OverviewPoint(challenge.overviewText?.point1, textColor, composer, 0)
                OverviewPoint(challenge.overviewText?.point2, textColor, composer, 0)
                OverviewPoint(challenge.overviewText?.point3, textColor, composer, 0)
            }
            1 -> {
                CardLabel("your stats", textColor, composer, 6)
                Spacer(Modifier.height(8.dp), composer)
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                val rowArrangement = Arrangements.statsRow
                // A nullable cast, so a null payload is accepted and both stat values fall back to
                // "0".
                val pushups = payload as PushupsChallengeData?

                // Row layout node holding the two stat columns
                composer.startReplaceableGroup(693286680)
                // The row's measure policy combines the stats arrangement with the shared vertical
                // alignment.
                val rowPolicy = rowMeasurePolicy(rowArrangement, AlignmentValues.rowVertical, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = NodeUpdaters.nodeFactory
                val rowContent = modifierMaterializerOf(rowModifier)
                // The applier check is computed once here and reused for both inner columns.
                val hasValidApplier = composer.applier is Applier<*>
                if (!hasValidApplier) {
                    invalidApplier()
                }
                // During the first composition a new node is created from the factory; on
                // recomposition the existing node at this position is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                setNodeValue(composer, rowPolicy, setMeasurePolicy)
                val setCompositionLocals = NodeUpdaters.setCompositionLocals
                setNodeValue(composer, rowLocals, setCompositionLocals)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                // The key hash is written on insert or when it differs from the remembered value,
                // so an unchanged hash costs no node update.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                // Opens the row's content, inside which the two columns below are emitted.
                startLayoutContent(composer, rowContent, composer, 0, 2058660585)
                // Both stat columns share this horizontal alignment and the column arrangement, so
                // they lay out the same way.
                val columnAlignment = AlignmentValues.columnHorizontal

                // Column with the scrolled minutes
                composer.startReplaceableGroup(-483455358)
                val columnArrangement = Arrangements.column
                val minutesPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val minutesKeyHash = composer.compoundKeyHash
                val minutesLocals = composer.currentCompositionLocalMap
                // The columns use a plain Modifier; only the row fills the width.
                val minutesContent = modifierMaterializerOf(Modifier)
                if (!hasValidApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, minutesPolicy, setMeasurePolicy)
                setNodeValue(composer, minutesLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != minutesKeyHash) {
                    updateCompositeKeyHash(minutesKeyHash, composer, minutesKeyHash, setKeyHash)
                }
                startLayoutContent(composer, minutesContent, composer, 0, 2058660585)
                // Both caption texts share this 12dp bottom gap above their numbers.
                val bottomPadding = 12.dp
                Text(
                    "minutes\nscrolled", Modifier.padding(bottom = bottomPadding),
                    0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                    composer, 54, 0, 130556,
                )
                // Falls back to "0" when either the data or appMinutes is null. An appMinutes of
                // 45 shows "45".
                val minutesText = pushups?.appMinutes?.toString() ?: "0"
                Text(
                    minutesText, null, 0L, sp(32), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131062,
                )
                // Closes the minutes column, so the pushups column becomes its sibling rather than
                // a child.
                endLayoutGroups(composer, false, true, false, false)

                // Column with the completed pushups
                composer.startReplaceableGroup(-483455358)
                val pushupsPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val pushupsKeyHash = composer.compoundKeyHash
                val pushupsLocals = composer.currentCompositionLocalMap
                val pushupsContent = modifierMaterializerOf(Modifier)
                if (!hasValidApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, pushupsPolicy, setMeasurePolicy)
                setNodeValue(composer, pushupsLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != pushupsKeyHash) {
                    updateCompositeKeyHash(pushupsKeyHash, composer, pushupsKeyHash, setKeyHash)
                }
                startLayoutContent(composer, pushupsContent, composer, 0, 2058660585)
                Text(
                    "pushups\ncompleted", Modifier.padding(bottom = bottomPadding),
                    0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                    composer, 54, 0, 130556,
                )
                // Uses the same fallback: a null payload or null pushupsCompleted shows "0".
                val pushupsText = pushups?.pushupsCompleted?.toString() ?: "0"
                Text(
                    pushupsText, null, 0L, sp(32), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131062,
                )
                // Closes the pushups column.
                endLayoutGroups(composer, false, true, false, false)
                // Closes the row itself. Dropping this call would leave the groups opened for the
                // row unbalanced.
                endLayoutGroups(composer, false, true, false, false)
            }
            else -> {
                CardLabel("difficulty", textColor, composer, 6)
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                val rowArrangement = Arrangements.difficultyRow
                // A non-null cast: it throws if the payload is null or not a ChallengeGroup.
                val challenge = payload as ChallengeGroup

                // Row layout node holding the difficulty label and value
                composer.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(rowArrangement, AlignmentValues.rowVertical, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = NodeUpdaters.nodeFactory
                val rowContent = modifierMaterializerOf(rowModifier)
                // This form has a single layout node, so the applier is checked inline.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, rowPolicy, NodeUpdaters.setMeasurePolicy)
                setNodeValue(composer, rowLocals, NodeUpdaters.setCompositionLocals)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                startLayoutContent(composer, rowContent, composer, 0, 2058660585)
                Text(
                    "difficulty: ", null, 0L, 0L, null, Weights.labelWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 196614, 0, 131038,
                )

                // A null difficulty counts as 0, which is "medium". Values outside the five
                // listed, such as 5, show "difficult".
                val difficultyText = when (challenge.difficulty ?: 0) {
                    -10 -> "beginner"
                    -3 -> "easy"
                    0 -> "medium"
                    3 -> "hard"
                    10 -> "warrior"
                    else -> "difficult"
                }

                // Drawn in HighlightColor inside the row, so it sits beside the "difficulty: "
                // text.
                CardLabel(difficultyText, HighlightColor, composer, 48)
                // Closes the row before the description, so the sentence appears below it rather
                // than inside it.
                endLayoutGroups(composer, false, true, false, false)

                // Uses the same keys as the name above. For example, 3 gives the
                // three-pushups-per-minute sentence, and an unlisted value gives an empty string,
                // so an empty Text is still emitted.
                val descriptionText = when (challenge.difficulty ?: 0) {
                    -10 -> "every pushup earns 10 minutes of usage on your restricted apps"
                    -3 -> "every pushup earns 3 minutes of usage on your restricted apps"
                    0 -> "every pushup earns 1 minute of usage on your restricted apps"
                    3 -> "every 3 pushups earn 1 minute of usage on your restricted apps"
                    10 -> "every 10 pushups earn 1 minute of usage on your restricted apps"
                    else -> ""
                }

                // The description is drawn in 14sp text, 12dp below the row.
                val fontSize = sp(14)
                Text(
                    descriptionText, Modifier.padding(top = 12.dp), 0L, fontSize, null, null, null, 0L, null,
                    null, sp(18), 0, false, 0, 0, null, null, composer, 3120, 6, 130036,
                )
            }
        }
    }
}
