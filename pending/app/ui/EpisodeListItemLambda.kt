/*
 * Renders one lazy-list item per call and picks one of three layouts by kind. Kinds 0 and 1 read a
 * tile from a SparseItemList and build a focusable card, and kind 2 reads a LiveEventItem from an
 * ArrayList and hands it to LiveTvUi.eventItem. The four untyped fields mean different things per
 * kind: the five-argument constructor stores the first-item callback, the first item's
 * FocusRequester and the click callback in them, and the six-argument one stores the per-index
 * FocusRequester map and two MutableStates. invoke casts its arguments to scope, index, Composer
 * and change flags, then dispatches. Each path first decides whether to skip, then remembers its
 * callbacks so they are rebuilt only when their inputs change.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.collections.SparseItemList
import app.compose.ComposableLambdas
import app.focus.FocusRequester
import app.image.SwitchLambda
import app.modifier.EmptyModifier
import app.runtime.ComposeUtils
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.MutableState
import app.runtime.SnapshotPolicy
import app.tv.CardDefaults
import kotlin.jvm.internal.Lambda

/**
 * Item content lambda for lazy lists.
 * The `kind` field selects the item layout:
 *   0 = card for a [WidgetTile]
 *   1 = card for a [Tile2]
 *   2 = row for a [LiveEventItem]
 */
class EpisodeListItemLambda private constructor(
    private val kind: Int,
    private val items: java.util.AbstractList<*>,
    private val focusedKeys: Set<*>,
    private val focusRequesters: Any?,
    private val initialFocus: Any?,
    private val focusState: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Always yields kind 2, and the argument order differs from the field order: onFirstItem lands
     * in focusRequesters, firstFocusRequester in initialFocus and onItemClick in focusState, which
     * is where invokeKind2 reads them back.
     */
    constructor(
        items: ArrayList<*>,
        onFirstItem: Function1<*, *>,
        focusedKeys: Set<*>,
        firstFocusRequester: FocusRequester,
        onItemClick: Function1<*, *>,
    ) : this(2, items, focusedKeys, onFirstItem, firstFocusRequester, onItemClick)

    /**
     * Kind selects invokeKind0 or invokeKind1, which cast focusRequesters to HashMap<Int,
     * FocusRequester> and both states to MutableState before use.
     */
    constructor(
        items: SparseItemList<*>,
        focusedKeys: Set<*>,
        focusRequesters: HashMap<*, *>,
        initialFocus: MutableState<*>,
        focusState: MutableState<*>,
        kind: Int,
    ) : this(kind, items, focusedKeys, focusRequesters, initialFocus, focusState)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any kind other than 0 or 1 falls to invokeKind2, and p1 stays uncast there because that
        // path only passes it to changed.
        return when (kind) {
            0 -> invokeKind0(p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int)
            1 -> invokeKind1(p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int)
            else -> invokeKind2(p1, p2 as Int, p3 as Composer, p4 as Int)
        }
    }

    /**
     * Builds a WidgetTile card. The index and focusedKeys go into a registrar run through an
     * effect, a remembered Boolean state feeds the 1.1 scale, the index's FocusRequester comes
     * from the shared map, and the action and content are remembered against index and tile.
     */
    private fun invokeKind0(scope: LazyItemScope, p2: Int, p3: Composer, p4: Int): Unit {
        var changed: Int = p4
        // Bits 6 of changed hold the verdict on scope: if the caller gave none, the Composer is
        // asked and 4 (changed) or 2 (unchanged) is set; bits 48 do the same for the index with 32
        // and 16.
        if ((changed and 6) == 0) {
            val composer = p3.changed(scope)
            changed = changed or if (composer) 4 else 2
        }
        if ((changed and 48) == 0) {
            val composer = p3.changed(p2)
            changed = changed or if (composer) 32 else 16
        }
        // Skips only when the masked bits equal 146 and the Composer is skipping; with p4 = 0 and
        // nothing changed, changed becomes 18, and 18 and 147 is 18, so the body still runs.
        if ((changed and 147) == 146 && p3.isSkipping()) {
            p3.skipToGroupEnd()
            return
        }
        val itemList = items as SparseItemList<*>
        val item = itemList.get(p2)
        val widgetTile = item as WidgetTile
        p3.startReplaceGroup(1688550906)
        val itemIndex: Int = p2
        p3.startReplaceGroup(1162845769)
        val composer = p3.changedInstance(focusedKeys)
        // The value exceeds 32 when the index bits carry no verdict (0 xor 48 = 48), and only then
        // is changed(p2) asked; index bits of 32 make the second term true instead, and 16 gives
        // 0, so the index causes no rebuild.
        val compositeKeyHash: Int = (changed and 112) xor 48
        val condition = changed
        val z18 = composer or ((compositeKeyHash > 32 && p3.changed(p2)) || (condition and 48) == 32)
        var rememberedValue = p3.rememberedValue()
        // The registrar is rebuilt when the focusedKeys instance or the index changed, or on first
        // composition when nothing is remembered yet.
        val shouldInvalidate: Boolean = z18 || rememberedValue === ComposerDefaults.EMPTY
        if (shouldInvalidate) {
            rememberedValue = IndexedKeyRegistrar(focusedKeys, p2, 0)
            p3.updateRememberedValue(rememberedValue)
        }
        val booleanSetLambda = rememberedValue as Function1<*, *>
        p3.endGroup(false)
        ComposeUtils.disposableEffect(itemIndex, booleanSetLambda, p3)
        p3.startReplaceGroup(1162858621)
        var mutableState = p3.rememberedValue()
        // Created once per item slot with no keys, so the false initial value persists across
        // recompositions until one of the lambdas holding this state sets it.
        if (mutableState === ComposerDefaults.EMPTY) {
            mutableState = ComposeUtils.mutableStateOf(false, SnapshotPolicy.structural)
            p3.updateRememberedValue(mutableState)
        }
        val mutableStateFromFactory = mutableState as MutableState<*>
        p3.endGroup(false)
        val roundedRect = CardDefaults.scale(1.0f, 5)
        val borderStroke = TileStyle.border(p3)
        val i02 = androidx.compose.foundation.layout.a_2.u(
            androidx.compose.foundation.layout.a_2.s(EmptyModifier.INSTANCE, 0.0f, 0.0f, 14, 0.0f, 11), 158, 90)
        // The current Boolean of the remembered state is passed with the 1.1 scale to
        // TileStyle.focusScale on the 158 by 90 padded modifier.
        val spring = TileStyle.focusScale(i02, mutableStateFromFactory.getValue() as Boolean, 1.1f, 0, p3, 12)
        @Suppress("UNCHECKED_CAST")
        val focusRequesterMap = focusRequesters as HashMap<Int, FocusRequester>
        // getOrPut keeps one FocusRequester per index in the map shared with the owner, so the
        // same requester is reused on every recomposition of that index; entries are never removed
        // here.
        val focusRequester = focusRequesterMap.getOrPut(itemIndex) { FocusRequester() }
        val focusRequester2 = androidx.compose.ui.focus.a_2.b(spring, focusRequester)
        p3.startReplaceGroup(1162881875)
        val z19 = p3.changed(widgetTile)
        var rememberedValue2 = p3.rememberedValue()
        // Rebuilt whenever the tile changes, so SwitchLambda holds the current tile together with
        // the shared Boolean state.
        val shouldCreate2 = z19 || rememberedValue2 === ComposerDefaults.EMPTY
        if (shouldCreate2) {
            rememberedValue2 = SwitchLambda(widgetTile, 1, mutableStateFromFactory)
            p3.updateRememberedValue(rememberedValue2)
        }
        val booleanHoverLambda = rememberedValue2 as Function1<*, *>
        p3.endGroup(false)
        val focusProperties1 = androidx.compose.ui.focus.a_2.c(focusRequester2, booleanHoverLambda)
        p3.startReplaceGroup(1162861941)
        // Same index test as for the registrar, combined with a tile change, so the
        // ResetPageAction passed first to b_2.b carries the current index and tile with tag 0.
        val condition2 = (compositeKeyHash > 32 && p3.changed(p2)) || (condition and 48) == 32
        val compositeKeyHash2 = condition2 or p3.changed(widgetTile)
        var rememberedValue3 = p3.rememberedValue()
        if (compositeKeyHash2 || rememberedValue3 === ComposerDefaults.EMPTY) {
            rememberedValue3 = ResetPageAction(initialFocus as MutableState<*>, p2, widgetTile, focusState as MutableState<*>, 0)
            p3.updateRememberedValue(rememberedValue3)
        }
        val unitLambda = rememberedValue3 as Function0<*>
        p3.endGroup(false)
        b_2.b(
            unitLambda,
            focusProperties1,
            null,
            null,
            null,
            roundedRect,
            borderStroke,
            null,
            null,
            ComposableLambdas.rememberLambda(1906831387, ComposeContentLambda(widgetTile, 1), p3),
            p3,
            805306368,
            412
        )
        // Closes the group opened before the registrar; each inner group was already closed right
        // after its remembered value.
        p3.endGroup(false)
    }

    /**
     * Same flow as invokeKind0 for a Tile2, except the registrar gets 8 instead of 0, the state's
     * handler is a KeyHandler remembered once with no keys because it depends only on that state,
     * and the action gets tag 1.
     */
    private fun invokeKind1(scope: LazyItemScope, p2: Int, p3: Composer, p4: Int): Unit {
        var changed: Int = p4
        if ((changed and 6) == 0) {
            val composer = p3.changed(scope)
            changed = changed or if (composer) 4 else 2
        }
        if ((changed and 48) == 0) {
            val composer = p3.changed(p2)
            changed = changed or if (composer) 32 else 16
        }
        if ((changed and 147) == 146 && p3.isSkipping()) {
            p3.skipToGroupEnd()
            return
        }
        val itemList = items as SparseItemList<*>
        val item = itemList.get(p2)
        val tile2 = item as Tile2
        p3.startReplaceGroup(-2078794284)
        val itemIndex: Int = p2
        p3.startReplaceGroup(-898344297)
        val composer = p3.changedInstance(focusedKeys)
        val compositeKeyHash: Int = (changed and 112) xor 48
        val condition = changed
        val z18 = composer or ((compositeKeyHash > 32 && p3.changed(p2)) || (condition and 48) == 32)
        var rememberedValue = p3.rememberedValue()
        val shouldInvalidate: Boolean = z18 || rememberedValue === ComposerDefaults.EMPTY
        if (shouldInvalidate) {
            rememberedValue = IndexedKeyRegistrar(focusedKeys, p2, 8)
            p3.updateRememberedValue(rememberedValue)
        }
        val booleanSetLambda = rememberedValue as Function1<*, *>
        p3.endGroup(false)
        ComposeUtils.disposableEffect(itemIndex, booleanSetLambda, p3)
        p3.startReplaceGroup(-898334133)
        var mutableState = p3.rememberedValue()
        if (mutableState === ComposerDefaults.EMPTY) {
            mutableState = ComposeUtils.mutableStateOf(false, SnapshotPolicy.structural)
            p3.updateRememberedValue(mutableState)
        }
        val mutableStateFromFactory = mutableState as MutableState<*>
        p3.endGroup(false)
        val roundedRect = CardDefaults.scale(1.0f, 5)
        val borderStroke = TileStyle.border(p3)
        val i02 = androidx.compose.foundation.layout.a_2.u(
            androidx.compose.foundation.layout.a_2.s(EmptyModifier.INSTANCE, 0.0f, 0.0f, 14, 0.0f, 11), 158, 90)
        val spring = TileStyle.focusScale(i02, mutableStateFromFactory.getValue() as Boolean, 1.1f, 0, p3, 12)
        @Suppress("UNCHECKED_CAST")
        val focusRequesterMap = focusRequesters as HashMap<Int, FocusRequester>
        val focusRequester = focusRequesterMap.getOrPut(itemIndex) { FocusRequester() }
        val focusRequester2 = androidx.compose.ui.focus.a_2.b(spring, focusRequester)
        p3.startReplaceGroup(-898311897)
        var rememberedValue2 = p3.rememberedValue()
        if (rememberedValue2 === ComposerDefaults.EMPTY) {
            rememberedValue2 = KeyHandler(mutableStateFromFactory, 6)
            p3.updateRememberedValue(rememberedValue2)
        }
        val booleanFocusLambda = rememberedValue2 as Function1<*, *>
        p3.endGroup(false)
        val focusProperties1 = androidx.compose.ui.focus.a_2.c(focusRequester2, booleanFocusLambda)
        p3.startReplaceGroup(-898330813)
        val condition2 = (compositeKeyHash > 32 && p3.changed(p2)) || (condition and 48) == 32
        val compositeKeyHash2 = condition2 or p3.changed(tile2)
        var rememberedValue3 = p3.rememberedValue()
        if (compositeKeyHash2 || rememberedValue3 === ComposerDefaults.EMPTY) {
            rememberedValue3 = ResetPageAction(initialFocus as MutableState<*>, p2, tile2, focusState as MutableState<*>, 1)
            p3.updateRememberedValue(rememberedValue3)
        }
        val unitLambda = rememberedValue3 as Function0<*>
        p3.endGroup(false)
        b_2.b(
            unitLambda,
            focusProperties1,
            null,
            null,
            null,
            roundedRect,
            borderStroke,
            null,
            null,
            ComposableLambdas.rememberLambda(-1558569933, ComposeContentLambda(tile2, 6), p3),
            p3,
            805306368,
            412
        )
        p3.endGroup(false)
    }

    /**
     * Lays out a LiveEventItem row. Only index 0 runs the onFirstItem effect and receives the
     * FocusRequester, and every other row gets null.
     */
    private fun invokeKind2(scope: Any?, p2: Int, p3: Composer, p4: Int): Unit {
        var changed: Int = p4
        if ((changed and 6) == 0) {
            val composer = p3.changed(scope)
            changed = changed or if (composer) 4 else 2
        }
        if ((changed and 48) == 0) {
            val composer = p3.changed(p2)
            changed = changed or if (composer) 32 else 16
        }
        val i18 = changed and 147
        val unit = Unit
        // Same skip rule as the card kinds: both unchanged verdicts plus a skipping Composer leave
        // the row as it was.
        if (i18 == 146 && p3.isSkipping()) {
            p3.skipToGroupEnd()
            return
        }
        val itemList = items as ArrayList<*>
        val item = itemList[p2] as LiveEventItem
        p3.startReplaceGroup(1283719251)
        // This group wraps the conditional and is closed after it on both branches, so the group
        // structure is balanced whether or not the first-item effect is emitted.
        p3.startReplaceGroup(1842525529)
        if (p2 == 0) {
            p3.startReplaceGroup(1842527278)
            val onFirstItem = focusRequesters as Function1<*, *>
            val composer3 = p3.changed(onFirstItem)
            var rememberedValue2 = p3.rememberedValue()
            val z6 = composer3 || rememberedValue2 === ComposerDefaults.EMPTY
            if (z6) {
                // Rebuilt only if the onFirstItem instance changes; it is passed to
                // disposableEffect with Unit rather than the index as its first argument.
                rememberedValue2 = DisposableEffectCallback(3, onFirstItem)
                p3.updateRememberedValue(rememberedValue2)
            }
            val rememberedValue3 = rememberedValue2 as Function1<*, *>
            p3.endGroup(false)
            ComposeUtils.disposableEffect(unit, rememberedValue3, p3)
        }
        p3.endGroup(false)
        val focusRequester = if (p2 == 0) initialFocus as FocusRequester else null
        p3.startReplaceGroup(1842534234)
        val onItemClick = focusState as Function1<*, *>
        val composer = p3.changed(onItemClick)
        val composer2 = p3.changedInstance(item)
        val z18 = composer or composer2
        var rememberedValue4 = p3.rememberedValue()
        // The action is rebuilt when the callback changes or the item is a different object
        // (changedInstance), so CallbackAction is bound to the current item.
        if (z18 || rememberedValue4 === ComposerDefaults.EMPTY) {
            rememberedValue4 = CallbackAction(onItemClick, item, 0)
            p3.updateRememberedValue(rememberedValue4)
        }
        val unitLambda = rememberedValue4 as Function0<*>
        p3.endGroup(false)
        LiveTvUi.eventItem(item, focusedKeys, focusRequester, unitLambda, p3, 8)
        p3.endGroup(false)
    }
}
