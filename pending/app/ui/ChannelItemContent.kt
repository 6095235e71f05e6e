/*
 * Builds the body of one movie card in a lazy list from the item scope, the index and a bit field
 * of change flags. It reads items[i] and icons[i], then chains a highlight, the focus requester
 * and two handler objects onto a modifier. That modifier goes to one card call, together with the
 * favorite and watch-later actions and a MenuContentRenderer. Each handler object is kept across
 * calls and rebuilt only when its inputs are flagged changed. The focused, pressed and hover
 * states are fields of this object, so every index it renders shares them.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiMovie
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/** Renders a single item of the lazy list as a focusable, clickable card. */
internal class ChannelItemContent(
    private val items: List<UiMovie>,
    private val labels: List<Any?>,
    private val expandedKeys: Set<Any?>,
    private val itemWidth: Float,
    private val spacing: Float,
    private val verticalPadding: Float,
    private val icons: List<FocusRequester>,
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val enabled: Boolean,
    private val interactionSource: CoroutineScope,
    private val context: Context,
    private val query: String,
    private val onFavoriteToggle: Function1<Any?, Unit>,
    private val onWatchlaterToggle: Function1<Any?, Unit>,
    private val focusedState: MutableState<Boolean>,
    private val pressedState: MutableState<Boolean>,
    private val hoverState: MutableState<Boolean>,
    private val labelMap: Map<Any?, Any?>
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, i: Int, composer: Composer?, i2: Int) {
        var ref: Composer? = composer
        var index = i2
        var i3: Int
        // i3 starts as i2; if i2 has neither bit 2 nor bit 4, the g check on lazyItemScope adds 4
        // when true, else 2.
        if ((index and 6) == 0) {
            i3 = index or (if (ref!!.g(lazyItemScope)) 4 else 2)
        } else {
            i3 = index
        }
        // Bits 16 and 32 come the same way from the e check on i, so from i2 = 0, i3 ends as 18,
        // 20, 34 or 36.
        if ((index and 48) == 0) {
            i3 = i3 or if (ref!!.e(i)) 32 else 16
        }
        // Skipping needs bit 128, which i2 = 0 never gives, so in that case the else branch runs
        // and D is not called.
        if ((i3 and 147) == 146 && ref!!.D()) {
            ref.S()
        } else {
            // i must be a valid index into items, and icons is read at the same index, so it needs
            // at least as many entries.
            val movie = items[i]
            ref!!.X(1881385267)
            ref.X(891971811)
            val changed = ref.i(expandedKeys)
            // With bits 16 and 32 clear, the masked xor is 48 and e(i) decides; with bit 32 alone
            // it is 16, so z is false, yet the next line still counts bit 32 as a change.
            val z = ((i3 and 112) xor 48) > 32 && ref.e(i)
            val z4 = changed or (z || (i3 and 48) == 32)
            var rememberedValue = ref.N()
            // Rebuilt only on a flagged change or while the slot holds B.m_2.a.
            if (z4 || rememberedValue === B.m_2.a) {
                rememberedValue = IndexedKeyRegistrar(expandedKeys, i, 1)
                ref.h0(rememberedValue)
            }
            ref.q(false)
            B.d_2.c(labels, i, rememberedValue as Function1<Any?, Unit>, ref)
            ref.X(891991074)
            var rememberedValue2 = ref.N()
            // There is no change check here, so this MutableState<Boolean>, built from false,
            // persists while the movie and callbacks change; it drives the highlight and is passed
            // to FocusRowHandler.
            if (rememberedValue2 === B.m_2.a) {
                rememberedValue2 = B.d_2.M(false, B.a0_2.n)
                ref.h0(rememberedValue2)
            }
            val mutableState = rememberedValue2 as MutableState<Boolean>
            ref.q(false)
            val finalModifier = androidx.compose.foundation.layout.a_2.s(N.i_2.a, 0.0f, 0.0f, itemWidth, 0.0f, 11)
            val finalModifier2 = androidx.compose.foundation.layout.a_2.u(finalModifier, spacing, verticalPadding)
            val modifier = G2.p_2.b(1.0f, 5)
            val k = G2.p_2.a(G2.c_2(k3.n_2.a(3, AppTheme.borderColor), x.f_2.a(8)), ref, 5)
            val highlighted = mutableState.value as Boolean
            val decorated = AppTheme.highlight(finalModifier2, highlighted, 0f, 0, ref, 14)
            val nodeFocus = icons[i]
            val combined = androidx.compose.ui.focus.a_2.b(decorated, nodeFocus)
            val selectedState = selected
            ref.X(892028253)
            val reselectedValue = ref.h(selectedState)
            val i23 = (i3 and 112) xor 48
            var nextValue = ref.N()
            if (reselectedValue || nextValue === B.m_2.a) {
                nextValue = FocusChangeHandler(0, selectedState)
                ref.h0(nextValue)
            }
            ref.q(false)
            val finalModifier3 = androidx.compose.ui.focus.a_2.a(combined, nextValue as Function1<Any?, Unit>)
            ref.X(892031185)
            // Plain or runs every check after the first group on each pass; only e(i) is skipped
            // when i23 is not above 32.
            val z2 = ((i23 > 32 && ref.e(i)) || (i3 and 48) == 32) or ref.i(movie) or ref.g(onClick) or ref.h(enabled) or ref.i(interactionSource) or ref.i(context) or ref.g(query)
            var nextValue2 = ref.N()
            if (z2 || nextValue2 === B.m_2.a) {
                val newValue2 = FocusRowHandler(i, movie, onClick, enabled, interactionSource, query, mutableState, focusedState, pressedState, hoverState, context)
                ref.h0(newValue2)
                nextValue2 = newValue2
            }
            ref.q(false)
            val finalModifier4 = androidx.compose.ui.focus.a_2.c(finalModifier3, nextValue2 as Function1<Any?, Unit>)
            ref.X(891993874)
            // Only the favorite action also receives hoverState.
            val z3 = ref.g(onFavoriteToggle) or ref.i(movie)
            var nextValue3 = ref.N()
            if (z3 || nextValue3 === B.m_2.a) {
                val newValue3 = LazyLoadAction(onFavoriteToggle, movie, hoverState, 0)
                ref.h0(newValue3)
                nextValue3 = newValue3
            }
            ref.q(false)
            ref.X(891996606)
            val z5 = ref.g(onWatchlaterToggle) or ref.i(movie)
            var nextValue4 = ref.N()
            if (z5 || nextValue4 === B.m_2.a) {
                val newValue4 = LicenseCallbackAction(onWatchlaterToggle, movie, 0)
                ref.h0(newValue4)
                nextValue4 = newValue4
            }
            ref.q(false)
            val map = labelMap
            android.support.v4.media.session.b_2.b(nextValue3 as Function0<Unit>, finalModifier4, nextValue4 as Function0<Unit>, null, null, modifier, k, null, null, J.c_2.c(630534188, MenuContentRenderer(movie, 2, map), ref), ref, 805306368, 408)
            // Each X call in this branch has one q(false): six close right after their cached
            // value, and this one closes X(1881385267), so a new cached step needs its own pair.
            ref.q(false)
        }
    }
}
