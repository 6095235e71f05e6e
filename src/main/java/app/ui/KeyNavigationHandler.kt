/*
 * Filters D-pad key events for two grid screens; the mode is picked by the secondary constructor
 * used. Mode 0 handles BACK-to-top and UP from the first row by incrementing counter states. Mode
 * 1 moves focus up or down one row of four cells, either focusing a composed cell or launching a
 * scroll. Both modes drop arrow presses that arrive within 150 ms of the last accepted one,
 * tracked in lastKeyTimes. Returning true consumes the event.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The untyped fields mean different things per mode. data is a GridCell or the set of composed
 * cell indices. arg2 is onTop or a CoroutineScope. busyState holds a Boolean or a Job. itemCount
 * is an Int counter or the item list. refreshTick is an Int counter or the focus-requester map.
 */
class KeyNavigationHandler private constructor(
    private val caseIndex: Int,
    private val gridState: LazyGridState,
    private val data: Any,
    private val arg2: Any?,
    private val lastKeyTimes: LongArray,
    private val busyState: MutableState<*>,
    private val focusedIndex: MutableState<Int>,
    private val itemCount: MutableState<*>,
    private val refreshTick: Any,
) : (KeyEvent) -> Boolean {

    constructor(
        gridState: LazyGridState,
        grid: GridCell,
        onTop: (() -> Unit)?,
        lastKeyTimes: LongArray,
        busyState: MutableState<Boolean>,
        focusedIndex: MutableState<Int>,
        itemCount: MutableState<Int>,
        refreshTick: MutableState<Int>,
    ) : this(0, gridState, grid, onTop, lastKeyTimes, busyState, focusedIndex, itemCount, refreshTick)

    /**
     * This mode writes lastKeyTimes[0] for vertical keys and lastKeyTimes[1] for horizontal keys,
     * so the array needs at least two slots.
     */
    constructor(
        lastKeyTimes: LongArray,
        busyState: MutableState<Job?>,
        composedCells: Set<Int>,
        scope: CoroutineScope,
        focusedIndex: MutableState<Int>,
        itemCount: MutableState<List<*>>,
        focusRequesters: HashMap<Int, FocusRequester>,
        gridState: LazyGridState,
    ) : this(1, gridState, composedCells, scope, lastKeyTimes, busyState, focusedIndex, itemCount, focusRequesters)

    override operator fun invoke(param1: KeyEvent): Boolean = when (caseIndex) {
        0 -> handleGrid(param1)
        else -> handleList(param1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleGrid(param1: KeyEvent): Boolean {
        val event = param1.nativeKeyEvent
        val scrolling = gridState.isScrollInProgress
        // 23 = DPAD_CENTER, 66 = ENTER
        val isEnter = event.keyCode == 23 || event.keyCode == 66
        // 19..22 = DPAD arrows
        val isUpDown = event.keyCode in 19..22
        val isDown = param1.type == KeyEventType.KeyDown
        val isVersionUp = event.keyCode == 19
        val isBack = event.keyCode == 4
        val onTop = arg2 as (() -> Unit)?
        return when {
            // BACK acts only when not busy and either the grid is scrolled past item 0 or focus is
            // on cell 5 or later. With onTop present it increments itemCount; otherwise it
            // increments refreshTick.
            isDown && isBack && !(busyState.value as Boolean) && (gridState.firstVisibleItemIndex > 0 || unwrapInt(focusedIndex) >= 5) -> {
                AppLogger.log("grid[" + (data as GridCell).id + "] BACK->top from cell=" + unwrapInt(focusedIndex))
                if (onTop != null) {
                    val containerTyped = itemCount as MutableState<Int>
                    containerTyped.value = containerTyped.value + 1
                } else {
                    val containerTyped = refreshTick as MutableState<Int>
                    containerTyped.value = containerTyped.value + 1
                }
                true
            }
            // Enter is swallowed while the grid is still scrolling. BACK is checked first.
            scrolling && isEnter -> true
            else -> {
                // UP on a focused item that is visible and in row 0 increments the itemCount
                // counter. If the focused item is not visible, it falls through to the debounce.
                if (isDown && isVersionUp && onTop != null && !(busyState.value as Boolean) && unwrapInt(focusedIndex) >= 0) {
                    val matched = (gridState.layoutInfo.visibleItemsInfo as Iterable<*>).firstOrNull { (it as LazyGridItemInfo).index == focusedIndex.value } as LazyGridItemInfo?
                    if (matched != null && matched.row == 0) {
                        val containerTyped = itemCount as MutableState<Int>
                        containerTyped.value = containerTyped.value + 1
                        return true
                    }
                }
                if (isDown && isUpDown) {
                    // Swallow arrow repeats that come within 150 ms
                    val elapsed = SystemClock.uptimeMillis()
                    // For example, if the last press was at 1000 ms, a press at 1100 is consumed.
                    // A press at 1200 is recorded and returns false, so the default focus handling
                    // moves.
                    if (elapsed - this.lastKeyTimes[0] < 150) {
                        true
                    } else {
                        val times = this.lastKeyTimes
                        times[0] = elapsed
                        false
                    }
                } else false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleList(param1: KeyEvent): Boolean {
        val event = param1.nativeKeyEvent
        // Key-up events always pass through.
        if (param1.type != KeyEventType.KeyDown) return false
        // Vertical and horizontal arrows are debounced separately
        val index = when (event.keyCode) {
            19, 20 -> 0; 21, 22 -> 1; else -> -1
        }
        if (index >= 0) {
            val elapsed = SystemClock.uptimeMillis()
            if (elapsed - this.lastKeyTimes[index] < 150) return true
            val times = this.lastKeyTimes
            times[index] = elapsed
        }
        // Up/down move by one row of four cells
        val delta = when (event.keyCode) {
            19 -> -4; 20 -> 4
            else -> return false
        }
        val idx = focusedIndex.value
        // With no focus, or a move above the first cell, the event is left unhandled.
        if (idx < 0) return false
        val newIdx = idx + delta
        if (newIdx < 0) return false
        // A move past the last item is consumed without effect; for example, with 10 items, moving
        // down from 7 to 11.
        if (newIdx >= (itemCount.value as List<*>).size) return true
        // Any earlier scroll job is cancelled before a new move starts.
        val pendingJob = busyState.value as Job?; pendingJob?.cancel(null)
        // A composed target is reached by calling b on its FocusRequester. A missing requester
        // does nothing, and failures are swallowed.
        if ((data as Set<*>).contains(newIdx)) {
            runCatching {
                (refreshTick as HashMap<Int, FocusRequester>)[newIdx]?.b()
            }
        } else {
            val scope = arg2 as CoroutineScope
            (busyState as MutableState<Job?>).value = scope.launch {
                scrollToCell(gridState, delta, newIdx, refreshTick as HashMap<Int, FocusRequester>)
            }
        }
        return true
    }
}
