/*
 * Packs four unrelated callbacks into one function object: the constructor used fixes kind, and
 * invoke casts the shared fields back to the types that constructor stored. Kind 0 fills a lazy
 * grid with a shows header and cells, an items header and cells, and an empty message. Kind 1
 * handles a selected time, and kind 2 launches a focus job for the given value. Kind 3 keeps the
 * screen on and returns a PlayerDisposer, the only result of invoke other than Unit.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.lazy.grid.LazyGridScope

class ChannelGridContent : (Any?) -> Any? {
    /**
     * Fixed per instance by the chosen constructor and never changed; invoke branches on it, and
     * any value other than 0, 1 or 2 takes the kind 3 player path.
     */
    private val kind: Int
    /**
     * This field and the four after it are typed Any? because each constructor puts different
     * types in them: host is a CoroutineScope for kinds 1 and 2, an ArrayList for kind 0 and a
     * View for kind 3, and a cast in invoke that does not match the constructor used throws
     * ClassCastException.
     */
    private val host: Any?
    private val source: Any?
    private val callback: Any?
    private val requester: Any?
    private val aux: Any?
    private val extra: Any?

    constructor(
        host: CoroutineScope,
        source: B.f0_2<*>,
        callback: FocusManager,
        requester: FocusRequester,
        aux: B.f0_2<*>,
        extra: B.f0_2<*>
    ) {
        kind = 2
        this.host = host
        this.source = source
        this.callback = callback
        this.requester = requester
        this.aux = aux
        this.extra = extra
    }

    constructor(
        host: CoroutineScope,
        callback: (Any?) -> Any?,
        source: B.f0_2<*>,
        aux: B.f0_2<*>,
        extra: B.f0_2<*>,
        requester: FocusRequester
    ) {
        kind = 1
        this.host = host
        this.callback = callback
        this.source = source
        this.aux = aux
        this.extra = extra
        this.requester = requester
    }

    constructor(
        requester: FocusRequester,
        host: ArrayList<*>,
        source: List<*>,
        extra: Set<*>,
        callback: (Any?) -> Any?,
        aux: (Any?) -> Any?
    ) {
        kind = 0
        this.host = host
        this.source = source
        this.callback = callback
        this.extra = extra
        this.requester = requester
        this.aux = aux
    }

    constructor(
        host: View,
        source: ExoPlayer,
        callback: Context,
        aux: String,
        extra: Long?,
        requester: B.f0_2<*>
    ) {
        kind = 3
        this.host = host
        this.source = source
        this.callback = callback
        this.aux = aux
        this.extra = extra
        this.requester = requester
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects value to be the LazyGridScope being built; entries are added in
                // order: shows header, show cells, items header, item cells, empty message.
                val grid = value as LazyGridScope
                val shows = host as ArrayList<*>
                if (!shows.isEmpty()) {
                    LazyGridScope.A(grid, GridSpan(3), GridSlots.showsHeader)
                }
                val showKeySource = F3.u_2(12)
                // One show cell is requested per entry, so an empty list adds none; show and item
                // cells receive the same selection set, focus requester and both callbacks.
                val showCount = shows.size
                val showKey = B.g_2(showKeySource, 14, shows)
                val showSpan = ShowCellSpan(shows, 0)
                val onSelect = callback as (Any?) -> Any?
                val selected = extra as Set<*>
                val focusRequester = requester as FocusRequester
                val onSecondary = aux as (Any?) -> Any?
                val showCell = ShowCell(shows, onSelect, selected, focusRequester, onSecondary)
                grid.B(showCount, showKey, showSpan, J.b_2(1229287273, showCell, true))
                val items = source as List<*>
                if (!items.isEmpty()) {
                    LazyGridScope.A(grid, GridSpan(4), GridSlots.itemsHeader)
                }
                val itemKeySource = F3.u_2(13)
                val itemCount = items.size
                val itemKey = B.g_2(itemKeySource, 15, items)
                val itemSpan = ListCellSpan(6, items)
                val itemCell = ItemCell(focusRequester, shows, items, selected, onSelect, onSecondary)
                grid.B(itemCount, itemKey, itemSpan, J.b_2(1229287273, itemCell, true))
                // Checked after both sections, so with 0 shows and 0 items neither header is added
                // and only the empty message appears.
                if (shows.isEmpty() && items.isEmpty()) {
                    LazyGridScope.A(grid, GridSpan(5), GridSlots.emptyMessage)
                }
                return Unit
            }
            1 -> {
                // The selected time must be a Long; when the guard below fails it goes to callback
                // unchanged and extra keeps its old value.
                val time = value as Long
                // Store the selection and move focus only in the ready state when not blocked.
                if ((source as B.f0_2<*>).value is ReadyState && !((aux as B.f0_2<*>).value as Boolean)) {
                    (extra as B.f0_2<Any?>).value = time
                    val focusRequester = requester as FocusRequester
                    val job = FocusAfterSelect(time, focusRequester)
                    (host as CoroutineScope).launch(block = job)
                } else {
                    (callback as (Any?) -> Any?).invoke(time)
                }
                return Unit
            }
            2 -> {
                val shown = aux as B.f0_2<*>
                val pending = extra as B.f0_2<*>
                val selection = source as B.f0_2<*>
                val focusTarget = callback as FocusManager
                val focusRequester = requester as FocusRequester
                // The incoming value is passed on uncast, so kind 2 accepts any type; the work
                // runs inside the launched coroutine, after invoke has already returned Unit.
                val job = TargetFocusJob(value, selection, focusTarget, focusRequester, shown, pending)
                (host as CoroutineScope).launch(block = job)
                return Unit
            }
            else -> {
                val view = host as View
                view.keepScreenOn = true
                val player = source as ExoPlayer
                val mediaId = aux as String
                val stateHolder = requester as B.f0_2<*>
                val context = callback as Context
                // A null position is passed through as null rather than replaced with a default.
                val position = extra as Long?
                return PlayerDisposer(view, player, context, mediaId, position, stateHolder)
            }
        }
    }
}
