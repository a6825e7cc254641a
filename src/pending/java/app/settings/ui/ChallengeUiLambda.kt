/*
 * Builds pieces of a Compose settings UI from one three-argument function object, where an integer
 * variant picks the body and a single captured value supplies that body's data. The generic invoke
 * casts its three arguments and routes by variant to one of three typed members: a modifier
 * factory (variants 3, 5 and 6), a content renderer (7, 8 and any other unlisted value), or a
 * layout measure (0, 1 and 4). Variant 2 only returns its captured animation spec. Variant 5 links
 * two members: it keeps a MinSizeState in the composition and wraps it in a new instance with
 * variant 4, whose measure reads the stored minimum size. Each composable body opens composer
 * groups that it must close in reverse order before it returns.
 */
package app.settings.ui

import android.content.Context

import androidx.activity.`ComponentActivity$4$$ExternalSyntheticThrowCCEIfNotNull0`

import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.ChallengeGroupState
import com.eldevo.app.data.User

import app.ui.state.MinSizeState
import app.ui.state.TextSizing

import java.util.ArrayList

import layout.Texts

import runtime.MutationPolicies
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State

import platform.CompositionLocals

import app.sync.Insets

import kotlin.jvm.internal.Lambda

/**
 * Shared three-argument lambda; [variant] selects which body runs and [captured] holds its captured value.
 */
class ChallengeUiLambda(@JvmField val captured: Any?, @JvmField val variant: Int) :
    Lambda<Any?>(3), functions.TernaryFunction {

    /**
     * Returns a modifier: variant 3 gives insets padding, variant 5 gives a minimum text size, and
     * any other variant gives the magnifier. Each branch opens one replaceable group on entry and
     * closes it just before returning, with a nested group around each remembered value. Variants
     * 3 and 5 ignore the incoming modifier, and no branch reads changed.
     */
    fun invoke(modifier: modifiers.Modifier, composerParam: runtime.Composer, changed: Int): modifiers.Modifier {
        // rememberedValue returns this sentinel for a slot that was never written. Each cache
        // below compares against it by identity to detect the first composition.
        val empty = runtime.Composers.EMPTY
        // This font synthesis value is passed to resolve when the resolved style sets none.
        val defaultSynthesis = 1
        return when (variant) {
            // The padding modifier is keyed on the captured insets. A new InsetsPaddingModifier is
            // built only when composer.changed reports different insets or the slot is still
            // empty; otherwise the same instance is reused across recompositions.
            3 -> {
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(-1415685722)
                val insets = captured as Insets
                composer.startReplaceableGroup(1157296644)
                val insetsChanged = composer.changed(insets)
                var remembered = composer.rememberedValue()
                if (insetsChanged || remembered === empty) {
                    remembered = app.sync.InsetsPaddingModifier(insets)
                    composer.updateRememberedValue(remembered)
                }
                composer.end(false)
                val paddingModifier = remembered as app.sync.InsetsPaddingModifier
                composer.end(false)
                paddingModifier
            }
            // Produces a modifier that keeps text at least the minimum size computed for the
            // captured style. It fills three remembered slots in order: the resolved style, then
            // the typeface state, then a MinSizeState.
            5 -> {
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(1582736677)
                // These three composition locals are read on every pass, so a change in any of
                // them reaches the comparisons below.
                val density = composer.consume(CompositionLocals.DENSITY) as units.Density
                val fontResolver = composer.consume(CompositionLocals.FONT_RESOLVER) as fonts.FontResolver
                val layoutDirection = composer.consume(CompositionLocals.LAYOUT_DIRECTION) as units.LayoutDirection
                val textStyle = captured as typography.TextStyle
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run on every pass. Each call
                // records its argument in the slot table, so skipping one would misalign the
                // stored keys.
                val styleChanged = composer.changed(textStyle) or composer.changed(layoutDirection)
                var rememberedStyle = composer.rememberedValue()
                // Resolving defaults depends on the layout direction. A direction flip therefore
                // rebuilds the resolved style even when textStyle itself is unchanged.
                if (styleChanged || rememberedStyle === empty) {
                    rememberedStyle = textdefaults.TextStyles.resolveDefaults(textStyle, layoutDirection)
                    composer.updateRememberedValue(rememberedStyle)
                }
                composer.end(false)
                val resolvedStyle = rememberedStyle as typography.TextStyle
                composer.startReplaceableGroup(511388516)
                val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
                var rememberedTypeface = composer.rememberedValue()
                // The typeface is keyed on the resolved style, not the raw one, so it follows any
                // change picked up by the previous slot.
                if (fontChanged || rememberedTypeface === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val weight = spanStyle.fontWeight
                    // A null weight falls back to FontWeight.NORMAL. A null style becomes 0 and a
                    // null synthesis becomes defaultSynthesis (1) before resolve is called.
                    val fontWeight = weight ?: fonts.FontWeight.NORMAL
                    val fontStyle = spanStyle.fontStyle
                    val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
                    val fontSynthesis = spanStyle.fontSynthesis
                    val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.value else defaultSynthesis
                    // The result is stored here and later cast to State. Its value is read when
                    // the size state is first built and again on every pass below.
                    rememberedTypeface = (fontResolver as fonts.FontResolverImpl)
                        .resolve(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    composer.updateRememberedValue(rememberedTypeface)
                }
                composer.end(false)
                val typeface = rememberedTypeface as State
                // This slot has no keys, so the MinSizeState is created once on first composition
                // and is afterwards only mutated in place.
                composer.startReplaceableGroup(-492369756)
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    val typefaceValue = typeface.value
                    val newState = MinSizeState()
                    rememberedSize = newState
                    newState.layoutDirection = layoutDirection
                    newState.density = density
                    newState.fontResolver = fontResolver
                    newState.style = textStyle
                    newState.typeface = typefaceValue
                    newState.minSize = TextSizing.computeMinSize(textStyle, density, fontResolver)
                    composer.updateRememberedValue(rememberedSize)
                }
                composer.end(false)
                val sizeState = rememberedSize as MinSizeState
                // The typeface state is read again on every pass, so a newly resolved typeface
                // counts as a changed input in the comparison below.
                val currentTypeface = typeface.value
                // Recompute the minimum size only when one of its inputs changed.
                if (layoutDirection !== sizeState.layoutDirection || density != sizeState.density ||
                    fontResolver != sizeState.fontResolver || resolvedStyle != sizeState.style ||
                    currentTypeface != sizeState.typeface
                ) {
                    // These fields are written on the same object that the variant-4 lambda below
                    // captures, so its measure reads the updated minSize.
                    sizeState.layoutDirection = layoutDirection
                    sizeState.density = density
                    sizeState.fontResolver = fontResolver
                    sizeState.style = resolvedStyle
                    sizeState.typeface = currentTypeface
                    sizeState.minSize = TextSizing.computeMinSize(resolvedStyle, density, fontResolver)
                }
                // Wraps the size state in a variant-4 instance, whose measure body reads minSize
                // at layout time. The incoming modifier is not chained here; only this new
                // modifier is returned.
                val result = androidx.compose.ui.layout.a_2.g(modifiers.BaseModifier.INSTANCE, ChallengeUiLambda(sizeState, 4))
                composer.end(false)
                result
            }
            else -> {
                // Any other variant builds a magnifier modifier for the captured SelectionManager
                // and appends it to the incoming modifier.
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(CompositionLocals.DENSITY) as units.Density
                // This slot has no keys, so the same size state lives for as long as this call
                // stays in the composition.
                composer.startReplaceableGroup(-492369756)
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    // The magnifier size starts as a packed size of 0 in a state with a structural
                    // policy, so writing an equal size does not count as a change.
                    rememberedSize = runtimeutils.ComposeUtils.mutableStateOf(units.PackedSize(0L), MutationPolicies.STRUCTURAL)
                    composer.updateRememberedValue(rememberedSize)
                }
                composer.end(false)
                val magnifierSize = rememberedSize as runtime.MutableState
                val manager = captured as selection.SelectionManager
                // This lambda is created fresh on every pass. The manager and the remembered size
                // state it receives stay the same objects across recompositions.
                val center = app.sync.MagnifierCenterLambda(5, manager, magnifierSize)
                composer.startReplaceableGroup(-753410549)
                // As with the text style above, both changed calls must run on every pass to keep
                // the slot keys aligned.
                val sizeChanged = composer.changed(magnifierSize) or composer.changed(density)
                var rememberedUpdater = composer.rememberedValue()
                if (sizeChanged || rememberedUpdater === empty) {
                    // The updater is rebuilt only when the size state object or the density
                    // changes; otherwise the stored instance is reused.
                    rememberedUpdater = selection.MagnifierSizeUpdater(density, magnifierSize, 1)
                    composer.updateRememberedValue(rememberedUpdater)
                }
                val onSizeChanged = rememberedUpdater as functions.UnaryFunction
                composer.end(false)
                val magnifierSpec = selection.MagnifierDefaults.SPEC
                // The magnifier element is appended after the caller's modifier, so modifiers
                // already in the chain stay ahead of it.
                val result = runtimeutils.ComposeUtils.then(modifier, app.sync.MagnifierElement(2, center, onSizeChanged))
                composer.end(false)
                result
            }
        }
    }

    /**
     * Dispatches by variant, casting each argument to the type the chosen member expects. A
     * variant paired with the wrong argument types throws ClassCastException. Measure variants
     * unpack Constraints to its packed Long, composable variants unbox the change flags from a
     * Number, and the render variants return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val done = core.UnitValue.INSTANCE
        return when (variant) {
            0 -> measure(p1 as measuring.MeasureScope, p2 as measuring.Measurable, (p3 as units.Constraints).value)
            1 -> measure(p1 as measuring.MeasureScope, p2 as measuring.Measurable, (p3 as units.Constraints).value)
            // Returns the captured AnimationSpec unchanged inside an empty group. The composer is
            // used only to open and close that group, and p1 and p3 are ignored.
            2 -> {
                val composer = p2 as runtime.ComposerImpl
                composer.startReplaceableGroup(438406499)
                val spec = captured as animation.AnimationSpec
                composer.end(false)
                spec
            }
            3 -> invoke(p1 as modifiers.Modifier, p2 as runtime.Composer, (p3 as Number).toInt())
            4 -> measure(p1 as measuring.MeasureScope, p2 as measuring.Measurable, (p3 as units.Constraints).value)
            5 -> invoke(p1 as modifiers.Modifier, p2 as runtime.Composer, (p3 as Number).toInt())
            6 -> invoke(p1 as modifiers.Modifier, p2 as runtime.Composer, (p3 as Number).toInt())
            7 -> {
                renderContent(p1 as app.sync.ColumnScope, p2 as runtime.Composer, (p3 as Number).toInt())
                done
            }
            8 -> {
                renderContent(p1 as app.sync.ColumnScope, p2 as runtime.Composer, (p3 as Number).toInt())
                done
            }
            else -> {
                renderContent(p1 as app.sync.ColumnScope, p2 as runtime.Composer, (p3 as Number).toInt())
                done
            }
        }
    }

    /**
     * Emits layout content for the current variant: 7 draws a challenge card, 8 a user row, and
     * any other value the battery optimization sheet. scope is never read. Each branch opens its
     * layout groups in nesting order and closes them before returning.
     */
    fun renderContent(scope: app.sync.ColumnScope, composerParam: runtime.Composer, changed: Int) {
        val start = modifiers.Alignments.START
        val top = modifiers.Alignments.TOP
        val noChanges = 0
        val root = modifiers.BaseModifier.INSTANCE
        when (variant) {
            7 -> {
                // When the masked change flags equal 16 and the composer reports it can skip, the
                // whole card is skipped to its group end and nothing below runs.
                if ((changed and 0x51) == 16) {
                    val composer = composerParam as runtime.ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val spacing = 4f
                // The card is clipped to a 4-unit rounded shape before its colour is applied.
                // spacing is reused later for the text and badge modifiers.
                val clipped = androidx.compose.ui.draw.a_2.b(root, shape.RoundedShapes.rounded(spacing))
                val challenge = captured as Challenge
                // The card colour comes from the challenge's own appearance string and is parsed
                // again on every composition that is not skipped.
                val cardColor = appui.UiHelpers.parseColor(challenge.appearance.color)
                val rectangle = graphics.Shapes.RECTANGLE
                val rowModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.f(clipped, cardColor, rectangle), 16f
                    ), 1.0f
                )
                val rowAlignment = modifiers.Alignments.CENTER_VERTICALLY
                val rowArrangement = app.sync.Arrangements.CENTER
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(693286680)
                // Every layout in this method follows the same steps: get the measure policy, open
                // the groups, capture the key hash and locals, emit or reuse a node, set its
                // policy, locals and key hash, then materialize the modifier.
                val rowPolicy = app.sync.RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val constructor = node.NodeSetters.CONSTRUCTOR
                val materializer = androidx.compose.ui.layout.a_2.j(rowModifier)
                // This check runs once and its result is reused for the nested row and column. If
                // the applier is not the expected type, invalidApplier is called and a
                // NullPointerException is thrown, so no node is emitted.
                val validApplier = composer.applier is runtime.Applier
                if (!validApplier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                // Emit the layout node, creating it on first composition.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = node.NodeSetters.SET_MEASURE_POLICY
                runtimeutils.ComposeUtils.set(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = node.NodeSetters.SET_LOCAL_MAP
                runtimeutils.ComposeUtils.set(composer, localMap, setLocalMap)
                val setKeyHash = node.NodeSetters.SET_KEY_HASH
                // The key hash is pushed to the node only when the node is new or the remembered
                // hash differs, which skips the update on recompositions at an unchanged position.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                layouthelpers.LayoutHelpers.materialize(composer, materializer, composer, noChanges, 2058660585)
                // The icon is chosen by the challenge's appearance and drawn in white at 40 units.
                // An 8-unit spacer follows it.
                val icon = appui.UiHelpers.iconFor(challenge.appearance.icon)
                val white = graphics.Colors.WHITE
                layout.Icons.icon(icon, "person", androidx.compose.foundation.layout.d_2.g(root, 40f), white, composer, 3504, 0)
                val gap = 8f
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, gap), composer)
                // An inner row with start arrangement and top alignment holds a column of texts.
                // Both reuse the node constructor and setters taken for the outer row.
                composer.startReplaceableGroup(693286680)
                val innerRowPolicy = app.sync.RowPolicies.rowMeasurePolicy(app.sync.Arrangements.START, top, composer)
                composer.startReplaceableGroup(-1323940314)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocalMap = composer.currentCompositionLocalMap()
                val innerMaterializer = androidx.compose.ui.layout.a_2.j(root)
                if (!validApplier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                runtimeutils.ComposeUtils.set(composer, innerRowPolicy, setMeasurePolicy)
                runtimeutils.ComposeUtils.set(composer, innerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                layouthelpers.LayoutHelpers.materialize(composer, innerMaterializer, composer, noChanges, 2058660585)
                // The column uses top arrangement and start alignment, stacking the bold name
                // above the participant line.
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = app.sync.ColumnPolicies.columnMeasurePolicy(app.sync.Arrangements.TOP, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap()
                val columnMaterializer = androidx.compose.ui.layout.a_2.j(root)
                if (!validApplier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                runtimeutils.ComposeUtils.set(composer, columnPolicy, setMeasurePolicy)
                runtimeutils.ComposeUtils.set(composer, columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                layouthelpers.LayoutHelpers.materialize(composer, columnMaterializer, composer, noChanges, 2058660585)
                Texts.text(
                    challenge.name, null, 0L, 0L, null, fonts.FontWeight.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196608, 0, 131038
                )
                // Example: with activeParticipants 3 this reads "3 users have done this
                // challenge". The count is inserted as is, so 1 also gets the plural wording.
                val participants = "${challenge.activeParticipants} users have done this challenge"
                val smallSize = runtimeutils.ComposeUtils.sp(12)
                // The participant line is gray text at size 12, with the spacing value (4) passed
                // in its modifier.
                val grayStyle = typography.TextStyle(graphics.Colors.GRAY, 0L, null, null, null, 0L, 0, 0L, 16777214)
                Texts.text(
                    participants, androidx.compose.foundation.layout.a_2.q(root, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, smallSize,
                    fonts.FontStyle(1), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, grayStyle, composer, 3120,
                    1572864, 65508
                )
                // These two calls close the column and then the inner row, so the badge below sits
                // in the outer row beside them.
                layouthelpers.LayoutHelpers.endGroups(composer, false, true, false, false)
                layouthelpers.LayoutHelpers.endGroups(composer, false, true, false, false)
                val group: ChallengeGroup? = challenge.group
                if (group != null) {
                    // Example: a group in LOBBY shows "in lobby", and any other state shows
                    // "challenge active". A challenge without a group gets no badge.
                    val stateLabel = if (group.state == ChallengeGroupState.LOBBY) "in lobby" else "challenge active"
                    val accent = palette.AppColors.ACCENT
                    // The badge text uses the accent colour at size 12, on a background of the
                    // same colour at 20% alpha clipped to an 8-unit rounded shape.
                    val badgeStyle = typography.TextStyle(accent, runtimeutils.ComposeUtils.sp(12), null, null, null, 0L, 0, 0L, 16777212)
                    Texts.text(
                        stateLabel,
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.a_2.f(
                                androidx.compose.ui.draw.a_2.b(
                                    androidx.compose.foundation.layout.a_2.q(root, 0.0f, spacing, 0.0f, 0.0f, 13),
                                    shape.RoundedShapes.rounded(gap)
                                ), graphics.Colors.withAlpha(accent, 0.2f), rectangle
                            ), gap, spacing
                        ), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 1572864, 65532
                    )
                }
                // This closes the coloured outer row, after the icon, spacer, texts and badge inside it.
                layouthelpers.LayoutHelpers.endGroups(composer, false, true, false, false)
                return
            }
            // Shows the captured user's email and an accent-coloured check icon in one full-width
            // row with space-evenly arrangement. It uses the same skip check as the card.
            8 -> {
                if ((changed and 0x51) == 16) {
                    val composer = composerParam as runtime.ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.d_2.c(root, 1.0f)
                val arrangement = app.sync.Arrangements.SPACE_EVENLY
                val user = captured as User
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(693286680)
                val rowPolicy = app.sync.RowPolicies.rowMeasurePolicy(arrangement, top, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val constructor = node.NodeSetters.CONSTRUCTOR
                val materializer = androidx.compose.ui.layout.a_2.j(fullWidth)
                if (composer.applier !is runtime.Applier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                runtimeutils.ComposeUtils.set(composer, rowPolicy, node.NodeSetters.SET_MEASURE_POLICY)
                runtimeutils.ComposeUtils.set(composer, localMap, node.NodeSetters.SET_LOCAL_MAP)
                val setKeyHash = node.NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                layouthelpers.LayoutHelpers.materialize(composer, materializer, composer, noChanges, 2058660585)
                // The email is converted with toString before it is displayed.
                Texts.text(
                    user.email.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 0, 0, 131070
                )
                // The check icon is built once and cached.
                var checkIcon = appui.UiHelpers.checkIcon
                if (checkIcon == null) {
                    // Builds a 24 by 24 vector with a single black-filled path tracing the check
                    // shape.
                    val builder = vector.ImageVectorBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = vector.VectorDefaults.FILL_TYPE
                    val fill = graphics.SolidColor(graphics.Colors.BLACK)
                    val path = paths.PathBuilder(9, 0)
                    path.moveTo(9.0f, 16.17f)
                    path.lineTo(4.83f, 12.0f)
                    path.lineToRelative(-1.42f, 1.41f)
                    path.lineTo(9.0f, 19.0f)
                    path.lineTo(21.0f, 7.0f)
                    path.lineToRelative(-1.41f, -1.41f)
                    path.close()
                    vector.ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, fill)
                    checkIcon = builder.build()
                    // The built icon is stored on UiHelpers, so every later composition, in any
                    // instance, skips the build.
                    appui.UiHelpers.checkIcon = checkIcon
                }
                layout.Icons.icon(checkIcon, "check", null, palette.AppColors.ACCENT, composer, 3120, 4)
                // Closes the row opened above; no groups remain open when the branch returns.
                layouthelpers.LayoutHelpers.endGroups(composer, false, true, false, false)
                return
            }
            else -> {
                // Battery optimization sheet: a column holding a title, three paragraphs and a
                // centred button that acts on the captured Context. It uses the same skip check as
                // the other branches.
                if ((changed and 0x51) == 16) {
                    val composer = composerParam as runtime.ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // bottomGap (24) pads the bottom of the column and is reused as the last spacer
                // below the button.
                val bottomGap = 24f
                val sheetModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.q(root, 0.0f, 0.0f, 0.0f, bottomGap, 7), 16f, 0.0f, 2
                )
                val context = captured as Context
                val composer = composerParam as runtime.ComposerImpl
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = app.sync.ColumnPolicies.columnMeasurePolicy(app.sync.Arrangements.TOP, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val constructor = node.NodeSetters.CONSTRUCTOR
                val materializer = androidx.compose.ui.layout.a_2.j(sheetModifier)
                val validApplier = composer.applier is runtime.Applier
                if (!validApplier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = node.NodeSetters.SET_MEASURE_POLICY
                runtimeutils.ComposeUtils.set(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = node.NodeSetters.SET_LOCAL_MAP
                runtimeutils.ComposeUtils.set(composer, localMap, setLocalMap)
                val setKeyHash = node.NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                layouthelpers.LayoutHelpers.materialize(composer, materializer, composer, noChanges, 2058660585)
                // The title is set at size 20 with TextAlign(3), while the paragraphs below keep
                // default styling.
                Texts.text(
                    "focusbox stopped blocking apps?", null, 0L, runtimeutils.ComposeUtils.sp(20), null, null, null, 0L, null,
                    alignment.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 130550
                )
                // A spacer built from this 12-unit gap separates each paragraph from the next.
                val paragraphGap = 12f
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, paragraphGap), composer)
                Texts.text(
                    "the reason focusbox has stopped blocking your selected apps is because of android's battery optimization settings",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, paragraphGap), composer)
                Texts.text(
                    "to resolve this issue we need you to disable battery optimization for focusbox to allow it to continue to block apps",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, paragraphGap), composer)
                Texts.text(
                    "click the button below and select allow to disable battery optimization", null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, paragraphGap), composer)
                // The button sits in a full-width row with centred arrangement, using the applier
                // check made for the column.
                val fullWidth = androidx.compose.foundation.layout.d_2.c(root, 1.0f)
                val rowArrangement = app.sync.Arrangements.CENTER
                composer.startReplaceableGroup(693286680)
                val rowPolicy = app.sync.RowPolicies.rowMeasurePolicy(rowArrangement, top, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap()
                val rowMaterializer = androidx.compose.ui.layout.a_2.j(fullWidth)
                if (!validApplier) {
                    composeapi.ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                runtimeutils.ComposeUtils.set(composer, rowPolicy, setMeasurePolicy)
                runtimeutils.ComposeUtils.set(composer, rowLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    layouthelpers.LayoutHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                // Here the materializer is invoked with a SkippableUpdater and the 2058660585
                // group is opened explicitly, instead of passing both to
                // LayoutHelpers.materialize.
                rowMaterializer.invoke(SkippableUpdater(composer), composer, noChanges)
                composer.startReplaceableGroup(2058660585)
                // The button receives a ContextAction built with the captured Context, plus a
                // shared label content.
                composeapi.ComposeSupport.button(
                    actions.ContextAction(8, context), null, false, null, null, null, null, null, null,
                    content.ButtonContents.BUTTON_LABEL, composer, 805306368, 510
                )
                // Closes the button row, so the bottom spacer that follows belongs to the column.
                layouthelpers.LayoutHelpers.endGroups(composer, false, true, false, false)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(root, bottomGap), composer)
                // These four calls close the column's groups and its node in the reverse of the
                // order they were opened. Dropping or reordering any of them would leave the
                // composer's groups unbalanced.
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
                return
            }
        }
    }

    /**
     * Measures the child for the layout variants: 0 places it with the captured PlacementOffset, 1
     * places it as measured, and any other value (4, from the min-size modifier) first coerces the
     * stored minimum size into the constraints. Each result is laid out at the placeable's own
     * width and height, with no alignment lines.
     */
    fun measure(scope: measuring.MeasureScope, measurable: measuring.Measurable, constraints: Long): measuring.MeasureResult {
        val noAlignmentLines = maps.EmptyMap.INSTANCE
        return when (variant) {
            // The child is measured with the incoming constraints unchanged. The captured offset
            // goes to PlacementBlock and is not used during measurement.
            0 -> {
                val placeable = measurable.measure(constraints)
                scope.layout(placeable.width, placeable.height, noAlignmentLines, PlacementBlock(1, placeable, captured as PlacementOffset))
            }
            1 -> {
                val placeable = measurable.measure(constraints)
                `ComponentActivity$4$$ExternalSyntheticThrowCCEIfNotNull0`.m(captured)
                if (scope.isLookahead()) {
                    val width = placeable.width
                    throw NullPointerException()
                }
                scope.layout(placeable.width, placeable.height, noAlignmentLines, PlaceableBlock(placeable, 0))
            }
            else -> {
                androidx.compose.foundation.layout.d_2.a(modifiers.BaseModifier.INSTANCE, Float.NaN, Float.NaN)
                // minSize is read on every measure, so an update made by the variant-5 modifier
                // takes effect at the next layout.
                val minSize = (captured as MinSizeState).minSize
                // Width and height are packed into the high and low 32 bits of the size.
                val placeable = measurable.measure(
                    units.Constraints.copy(
                        constraints,
                        appui.UiHelpers.coerceIn((minSize shr 32).toInt(), units.Constraints.minWidth(constraints), units.Constraints.maxWidth(constraints)),
                        0,
                        appui.UiHelpers.coerceIn((minSize and 0xffffffffL).toInt(), units.Constraints.minHeight(constraints), units.Constraints.maxHeight(constraints)),
                        0,
                        10
                    )
                )
                scope.layout(placeable.width, placeable.height, noAlignmentLines, PlaceableBlock(placeable, 9))
            }
        }
    }
}
