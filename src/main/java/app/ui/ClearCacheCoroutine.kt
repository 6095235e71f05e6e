/*
 * Scrolls a list back a few items from index and then moves focus to the entry stored for that
 * index in jobs. It waits two frames between the scroll and the focus request. A failing scroll or
 * focus request is swallowed by runCatching.
 */
package app.ui

import androidx.compose.runtime.withFrameNanos
import app.catalog.MixedFunction
import callbacks.CallbackMap
import focus.Query

suspend fun ClearCacheCoroutine(state: CallbackMap, total: Int, index: Int, jobs: HashMap<Int, Any?>) {
     val p = index
     var i = 0
     // Example: index 20 scrolls to 12 when total > 0 and to 16 otherwise. Index 2 gives -2 or -2,
     // which is clamped to 0.
     val i1 = if (total > 0) p - 8 else p - 4
     runCatching {
         state.scrollToItem(if (i1 < 0) 0 else i1)
     }
     // Wait two frames before handing focus over
     while (i < 2) {
          withFrameNanos(MixedFunction(12))
          i = i + 1
     }
     runCatching {
         (jobs[p] as Query?)?.request()
     }
}
