/*
 * Builds lazy-row content with one item per string in prefs.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/** LazyRow content: one item per entry of the list held in prefs. */
class CodeRowBuilder(
  private val prefs: MutableState<List<String>>,
  private val holding: MutableState<Set<String>>,
  private val cb: MutableState<Int?>,
  private val api: (Any?) -> Unit,
  private val caught: Boolean
) : (LazyListScope) -> Unit {
  override fun invoke(h: LazyListScope) {
    // One snapshot feeds the count, key, content type and item content, so all four agree even if
    // prefs changes while the row is built.
    val value = prefs.value
    h.items(
      count = value.size, key = B.g_2(F3.u_2(18), 17, value), contentType = IndexAccessor(9, value),
      itemContent = J.b_2(-1091073711, CarouselItemContent(value, holding, caught, api, cb), true)
    )
  }
}
