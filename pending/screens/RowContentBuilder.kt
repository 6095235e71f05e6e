/*
 * Builds the composable content for a feed screen in one of two forms, chosen by kind. Kinds 0 and
 * 1 wrap FeedRows.row in a box node whose modifier carries a remembered StateFocusCallback. Any
 * other kind lays out a column with a title, a hint, up to six clickable option surfaces and a
 * closing hint. Each call takes the receiver scope, the Composer and the change flags, and either
 * skips to the group end or builds the node the same way: take a measure policy, key hash, locals
 * and materialized modifier, create or reuse the node, then set each property through Updater.
 * Remembered callbacks are rebuilt only when their inputs change, and which type each field must
 * hold depends on kind.
 */
package screens

import androidx.compose.foundation.lazy.LazyItemScope
import focus.FocusRequester
import graphics.Colors
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.ColumnScope
import layouts.Spacers
import material.SurfaceDefaults
import material.SurfaceShapes
import material.Surfaces
import material.Texts
import node.NodeSetters
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.Updater
import shapes.Shapes
import text.FontWeights
import ui.Alignments
import ui.BaseModifier
import ui.Modifiers

/**
 * Composable content: kinds 0 and 1 emit a focusable box holding a row of feed items inside a lazy
 * list item, any other kind emits the feed picker column.
 */
class RowContentBuilder : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The first constructor fixes it at 2, the second takes it from
     * the caller, and any value other than 0 or 1 reaches the picker branch.
     */
    @JvmField val kind: Int
    /**
     * Holds a FeedMenu for the picker and a Function2 focus handler for kinds 0 and 1. Invoke
     * casts it without checking, so it has to match kind.
     */
    @JvmField val data: Any
    @JvmField val onSelect: Function1<Any?, Any?>
    @JvmField val focusRequester: FocusRequester
    /**
     * Its type differs by branch. Kinds 0 and 1 read it as a MutableState whose value is the List
     * passed to FeedRows.row, while the picker casts it to the FocusRequester captured by each
     * OptionClickAction.
     */
    @JvmField val itemsState: Any
    @JvmField val selectedState: MutableState<*>

    /**
     * Builds the picker form. Kind is forced to 2 so invoke takes the else branch, whose casts of
     * data to FeedMenu and itemsState to FocusRequester match these parameter types.
     */
    constructor(
        data: FeedMenu,
        onSelect: Function1<Any?, Any?>,
        focusRequester: FocusRequester,
        itemsState: FocusRequester,
        selectedState: MutableState<*>
    ) {
        kind = 2
        this.data = data
        this.onSelect = onSelect
        this.focusRequester = focusRequester
        this.itemsState = itemsState
        this.selectedState = selectedState
    }

    /**
     * Builds a row form. Only kind 0 or 1 fits these parameter types, since the else branch casts
     * data to FeedMenu and a Function2 would raise ClassCastException there.
     */
    constructor(
        data: Function2<Any?, Any?, Any?>,
        selectedState: MutableState<*>,
        onSelect: Function1<Any?, Any?>,
        focusRequester: FocusRequester,
        itemsState: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.data = data
        this.selectedState = selectedState
        this.onSelect = onSelect
        this.focusRequester = focusRequester
        this.itemsState = itemsState
    }

    /**
     * Here s is the receiver scope, s1 the Composer and i the change flags. Every branch returns
     * Unit.
     */
    override fun invoke(s: Any?, s1: Any?, i: Any?): Any? {
        val onSelect = this.onSelect
        val selectedState = this.selectedState
        val modifier = BaseModifier
        val unit = Unit
        val items = this.itemsState
        val empty = ComposerConstants.empty
        val focusRequester = this.focusRequester
        val data = this.data
        // Kinds 0 and 1 run the same steps. They differ only in their group key and in the last
        // argument given to StateFocusCallback, which is 0 versus 4.
        when (kind) {
            0 -> {
                s as LazyItemScope
                val composer = s1 as Composer
                val flags = (i as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-128681408)
                    val onFocus = data as Function2<Any?, Any?, Any?>
                    val changed = composer.changed(onFocus)
                    var remembered = composer.rememberedValue()
                    // On first composition the slot holds the empty sentinel, so a new
                    // StateFocusCallback is stored. Later passes with the same onFocus instance
                    // reuse it, and a different onFocus replaces it.
                    if (changed || remembered === empty) {
                        remembered = StateFocusCallback(onFocus, selectedState, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val focusCallback = remembered as Function1<Any?, Any?>
                    // Closes the replace group around the remembered callback before the box node
                    // starts, so groups stay balanced.
                    composer.end(false)
                    val boxModifier = androidx.compose.ui.focus.a_2.c(modifier, focusCallback)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(composer, boxModifier)
                    val factory = NodeSetters.factory
                    // Reuses the existing node when recomposing and creates one only while
                    // inserting. The end(true) after the children closes this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // Writes the compound key hash only on insert or when the stored value
                    // differs, so an unchanged hash causes no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        kotlinx.serialization.json.internal.a_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val rowItems = FeedRows.items
                    // The row is emitted between node start and end(true), so it becomes the box's
                    // content. Its list comes from the current value of itemsState.
                    FeedRows.row((items as MutableState<*>).value as List<*>, onSelect, focusRequester, composer, 384)
                    composer.end(true)
                }
                return unit
            }
            1 -> {
                s as LazyItemScope
                val composer = s1 as Composer
                val flags = (i as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2074088626)
                    val onFocus = data as Function2<Any?, Any?, Any?>
                    val changed = composer.changed(onFocus)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = StateFocusCallback(onFocus, selectedState, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val focusCallback = remembered as Function1<Any?, Any?>
                    composer.end(false)
                    val boxModifier = androidx.compose.ui.focus.a_2.c(modifier, focusCallback)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(composer, boxModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        kotlinx.serialization.json.internal.a_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val rowStyle = Styles.rowStyle
                    FeedRows.row((items as MutableState<*>).value as List<*>, onSelect, focusRequester, composer, 384)
                    composer.end(true)
                }
                return unit
            }
            else -> {
                s as ColumnScope
                val composer = s1 as Composer
                val flags = (i as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = BaseModifier
                    val columnModifier = androidx.compose.foundation.b_2.a(
                        androidx.compose.foundation.layout.a_2.v(
                            androidx.compose.foundation.layout.a_2.p(base, 28f, 22f), 360f
                        )
                    )
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = Modifiers.materialize(composer, columnModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        kotlinx.serialization.json.internal.a_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    val menu = data as FeedMenu
                    val titleColor = Palette.textPrimary
                    val titleSize = android.support.v4.media.session.b_2.K(19)
                    val titleWeight = FontWeights.emphasis
                    Texts.text(
                        menu.title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 2, 0, null, null,
                        composer, 199680, 3072, 122834
                    )
                    val smallGap = 4f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.a_2.k(base, smallGap))
                    Texts.text(
                        "Pick your feed", null, Palette.textSecondary, android.support.v4.media.session.b_2.K(12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.a_2.k(base, 12f))
                    // Wraps the option loop in its own group, so the varying count of options
                    // (zero to six) stays inside one group ahead of the closing spacer and text.
                    composer.startReplaceGroup(-411389788)
                    // At most six options are offered; the first one takes the initial focus
                    menu.options.take(6).forEachIndexed { index, item ->
                        val option = item as FeedOption
                        val scale = SurfaceDefaults.scale(1.0f, 29)
                        val gap = 8f
                        var optionModifier = androidx.compose.foundation.layout.a_2.s(base, 0.0f, 0.0f, 0.0f, gap, 7)
                        // Only the first option gets focusRequester. Requesting focus through it
                        // lands on that option, and with an empty options list no surface carries
                        // it.
                        if (index == 0) {
                            optionModifier = androidx.compose.ui.focus.a_2.b(optionModifier, focusRequester)
                        }
                        composer.startReplaceGroup(961646056)
                        // Both the index and the menu instance key the remembered
                        // OptionFocusCallback. For example, option 2 keeps its callback across
                        // recompositions until a different menu object arrives.
                        val indexChanged = composer.changedInt(index) or composer.changedInstance(menu)
                        var rememberedFocus = composer.rememberedValue()
                        if (indexChanged || rememberedFocus === empty) {
                            rememberedFocus = OptionFocusCallback(index, 0, menu)
                            composer.updateRememberedValue(rememberedFocus)
                        }
                        val onFocusChange = rememberedFocus as Function1<Any?, Any?>
                        composer.end(false)
                        val focusedModifier = androidx.compose.ui.focus.a_2.a(optionModifier, onFocusChange)
                        val shape = Shapes.rounded(gap)
                        // One rounded shape with radius gap (8) fills all five SurfaceShapes
                        // arguments, so every one of them uses the same corners.
                        val shapes = SurfaceShapes(shape, shape, shape, shape, shape)
                        val colors = SurfaceDefaults.colors(Palette.surface, Palette.textPrimary, Palette.highlight, Colors.neutral, composer, 3072, 240)
                        composer.startReplaceGroup(961630191)
                        val onSelectOption = this.onSelect
                        // The click action is rebuilt when onSelect or this option changes. It
                        // also captures itemsState as a FocusRequester and selectedState, but
                        // changes to those two alone do not rebuild it.
                        val selectionChanged = composer.changed(onSelectOption) or composer.changed(option)
                        var rememberedClick = composer.rememberedValue()
                        if (selectionChanged || rememberedClick === empty) {
                            val state = this.selectedState
                            val requester = items as FocusRequester
                            rememberedClick = OptionClickAction(onSelectOption, option, requester, state, 2)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<Any?>
                        composer.end(false)
                        // Each option becomes a clickable surface. Its content is an OptionContent
                        // for this index and option, passed through
                        // ComposableLambdas.rememberLambda, and its scale comes from
                        // SurfaceDefaults.
                        Surfaces.clickableSurface(
                            onClick, focusedModifier, null, false, 0.0f, shapes, colors, scale, null, null, null,
                            ComposableLambdas.rememberLambda(874664326, OptionContent(index, 0, option), composer), composer, 0, 48, 1820
                        )
                    }
                    // Closes the loop's group before the trailing spacer and the "BACK closes"
                    // hint are emitted.
                    composer.end(false)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.a_2.k(base, smallGap))
                    Texts.text(
                        "BACK closes", null, Palette.textSecondary, android.support.v4.media.session.b_2.K(11), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                    // Closes the column node opened by startReusableNode, after all of its
                    // children.
                    composer.end(true)
                }
                return unit
            }
        }
    }
}
