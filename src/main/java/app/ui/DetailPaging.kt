// The detail pages' paging state, read and written by the episode callbacks: the page shown and the index picked.
package app.ui

import androidx.compose.runtime.MutableState

/** The page that [state] holds. */
fun selectedPage(state: MutableState<*>): Int = (state.value as Number).toInt()

/** Stores [index] as the picked index in [state]. */
fun setSelectedIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}
