/*
 * Wraps eleven small UI actions in one function object, with kind choosing which one runs. Each
 * kind casts owner and target to the types it needs, so a handler built with the wrong pair fails
 * with ClassCastException only when it is invoked. The actions clear selection state, forward ids,
 * channels or destinations to callbacks, toggle a string selection, build a search request, open a
 * detail screen and launch a coroutine. Kind 2 returns a Boolean; every other handled kind returns
 * Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.UiChannel
import app.catalog.UiMovie
import callbacks.CallbackMap
import callbacks.VisibleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

class ActionHandler(
    val owner: Any?,
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // onClick runs before the state is cleared, so the click action still sees the old
            // value.
            0 -> {
                (owner as MenuOption).onClick.invoke()
                (target as MutableState<Any?>).value = null
                return Unit
            }
            1 -> {
                (owner as (Long?) -> Unit).invoke((target as UiMovie).id)
                return Unit
            }
            // Example: with 100 items and last visible index 75, 75 >= 70 gives true. With no
            // visible item the index counts as 0, so a list of 30 or fewer items also gives true.
            2 -> {
                // True once the last visible item is within 30 of the end of a non-empty list
                val last1 = k3.m_2.X((owner as CallbackMap).layoutInfo.visibleItemsInfo) as VisibleItem?
                val i = if (last1 != null) last1.index else 0
                return !(target as MutableState<List<*>>).value.isEmpty() && i >= (target as MutableState<List<*>>).value.size - 30
            }
            // Toggles the selection. Choosing the value that is already selected sets it to
            // "default"; choosing any other value selects that value.
            3 -> {
                val f = target as MutableState<String?>
                val value = f.value
                val s = owner as String
                f.value = if (s == value) "default" else s
               return Unit
            }
            4 -> {
                (owner as (Any?) -> Unit).invoke(target as UiChannel)
                return Unit
            }
            5 -> {
                val f11 = target as GridCell
                val s2 = f11.section
                // "new" is sent as section "movies", and every other section passes through
                // unchanged. The title gets a "Search " prefix, so "Drama" becomes "Search Drama".
                val s3 = if (s2 == "new") "movies" else s2
                val gridPayload = SearchTarget(
                    16,
                    f11.minYear,
                    f11.maxYear,
                    "Search " + f11.title,
                    s3,
                    f11.category,
                    f11.language,
                    f11.sort,
                    f11.region
                )
                (owner as (Any?) -> Unit).invoke(gridPayload)
                return Unit
            }
            6 -> {
                // Entries of type "series" open SeriesDetail, and all other types open
                // StreamDetail with the same id.
                if (((owner as MediaEntry).type == "series")) {
                    (target as (Any?) -> Unit).invoke(SeriesDetail(owner.id))
                } else {
                    (target as (Any?) -> Unit).invoke(StreamDetail(owner.id))
                }
                return Unit
            }
            7 -> {
                (owner as CoroutineScope).launch(block = ContextJob(target as Context, null))
                return Unit
            }
            8 -> {
                (target as MutableState<Boolean>).value = false
                (owner as (Any?) -> Unit).invoke(GenreFilterMarker)
                return Unit
            }
            9 -> {
                (owner as (Any?) -> Unit).invoke((target as RailItem).destination)
               return Unit
            }
            10 -> {
                (owner as ChoiceOption).onClick.invoke()
                (target as MutableState<Any?>).value = null
               return Unit
            }
            // Kinds 11 and above were the serialization library's own lambdas (descriptors, JSON name maps) that R8
            // merged into this class; the served library holds them, and nothing in the app creates those kinds.
            else -> throw IllegalArgumentException("ActionHandler kind $kind is the serialization library's")
        }
    }
}
