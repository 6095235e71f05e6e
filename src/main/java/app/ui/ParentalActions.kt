/*
 * Holds the parental and version-picking actions as a function object over four untyped slots,
 * with kind choosing the action. Kinds 0 to 3 each cast the slots in their own way, and every
 * other kind runs the series version picker. Kind 3 wipes the stored PIN and lockout counters,
 * hides adult content and reports the result through the state slots.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.MixedFunction
import app.catalog.UiMovieDetail
import app.catalog.VersionDetail
import app.ui2.TypefaceCreator
import focus.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ParentalActions(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Unit {
    // Parental reset: the context goes into the second slot
    constructor(context: Context, first: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>) :
        this(first, context, third, fourth, 3)

    override fun invoke() {
        when (kind) {
            0 -> {
                (first as CoroutineScope).launch(block = ParentalActionsLaunch(second as Context, third as MediaEntry, fourth as () -> Unit, null))
            }
            // Keeps the versions whose label equals second, picks one group key from them and
            // narrows to that group. pickBest then chooses the version, and the state is left
            // unchanged when it finds none.
            1 -> {
                val f5 = (first as MutableState<List<VersionDetail>>).value.filter { TypefaceCreator.labelOf(third as UiMovieDetail, it) == (second as String) }
                val f6 = k3.m_2.R(k3.m_2.b0(k3.m_2.N(f5.map { it.groupKey }), k3.n_2.k(MixedFunction(20), MixedFunction(23)))) as String?
                val f7 = f5.filter { it.groupKey == f6 }
                val f8 = TypefaceCreator.pickBest(f7)
                if (f8 != null) {
                    (fourth as MutableState<Any?>).value = f8
                }
            }
            2 -> {
                val f9 = third as Query
                // A failed focus request is ignored, so the selection is still cleared and the
                // channel id still forwarded.
                runCatching {
                    f9.request()
                }
                (fourth as MutableState<Any?>).value = null
                (first as (Long?) -> Unit).invoke((second as ChannelRef).id)
            }
            3 -> {
                val f10 = second as Context
                // Removes the PIN and resets adult to false, fails to 0 and lockUntil to 0 in one
                // batch. apply() writes the batch asynchronously.
                f10.getSharedPreferences("parental", 0).edit().remove("pin").putBoolean("adult", false).putInt("fails", 0).putLong("lockUntil", 0L).apply()
                // "XXX" is removed only if it is currently selected.
                if (CountryRegistry.selected(f10).contains("XXX")) {
                    CountryRegistry.remove(f10, "XXX")
                }
                AppLogger.log("parental reset to safe default")
                (first as MutableState<Any?>).value = false
                (third as MutableState<Any?>).value = true
                (fourth as MutableState<Any?>).value = Pair("PIN removed — adult content hidden again. Create a new PIN anytime.", false)
                AppLogger.log("parental pin removed")
            }
            else -> {
                // Same picking as kind 1, but labels and pickBest come from SeriesScreens and only
                // the chosen version's id is stored.
                val f11 = (first as MutableState<List<VersionDetail>>).value.filter { SeriesScreens.labelOf(third as MutableState<String?>, it) == (second as String) }
                val f12 = k3.m_2.R(k3.m_2.b0(k3.m_2.N(f11.map { it.groupKey }), k3.n_2.k(ValueMapper(10), MixedFunction(23)))) as String?
                val f13 = f11.filter { it.groupKey == f12 }
                val f14 = SeriesScreens.pickBest(f13)
                if (f14 != null) {
                    (fourth as MutableState<Any?>).value = f14.id
                }
            }
        }
    }
}
