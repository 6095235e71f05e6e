package app.ui

import androidx.compose.runtime.MutableState

private class ScrollToPreviousPageJob(
    private val pager: t.z_2,
    private val scrollState: MutableState<Any?>,
) {
    suspend fun run() {
        // Clamped at 0, so a value of 5 gives 3 and a value of 1 gives 0.
        val prevIndex = readIntValue(scrollState) - 2
        val target = if (prevIndex < 0) 0 else prevIndex
        t.z_2.f(pager, target)
    }
}
