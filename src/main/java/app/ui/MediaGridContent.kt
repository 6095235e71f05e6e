/*
 * Reads the items list once and passes its size, a key object built from that list, a
 * GridContentType and a ChannelListItemContent to the grid scope. The item content bundles the
 * same list with the selection set, callback, labels, column count and both state holders.
 */
package app.ui

import java.util.HashMap
import androidx.compose.foundation.lazy.grid.LazyGridScope

class MediaGridContent(
    val items: B.f0_2<List<Any?>>,
    val selectedIds: Set<Any?>,
    val onSelect: (Any?) -> Unit,
    val gridState: LanguageChooser,
    val title: String,
    val subtitle: String,
    val sections: List<Any?>,
    val labels: HashMap<Any?, Any?>,
    val columns: Int,
    val selectedState: B.f0_2<Any?>,
    val hoverState: B.f0_2<Any?>
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        val value = items.value
        val keyFactory = F3.u_2(9)
        val size = value.size
        val key = B.g_2(keyFactory, 10, value)
        val contentType = GridContentType(1, value)
        val itemContent = ChannelListItemContent(
            value, selectedIds, onSelect, gridState, title, subtitle, sections, labels, columns, selectedState, hoverState
        )
        gridScope.B(size, key, contentType, J.b_2(1229287273, itemContent, true))
    }
}
