/*
 * Renders the Favorites category row inside a lazy list by handing its items, callbacks, subtitle
 * and label maps to LiveTvUi.CategoryRow under the fixed key "favs".
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

class FavoritesRowItem(
    private val listState: FocusRequester,
    private val onItemClick: (Any?) -> Any?,
    private val items: List<Any?>,
    private val onItemSelect: (Any?, Any?) -> Any?,
    private val itemContent: (Any?, Any?) -> Any?,
    private val pageState: FocusRequester,
    private val onFocusChange: (Any?) -> Any?,
    private val subtitle: String,
    private val extras: Map<Any?, Any?>,
    private val labels: Map<Any?, Any?>,
    private val tabKey: String,
) {
    @Composable
    operator fun LazyItemScope.invoke(intValue: Int) {
        // Only the Favorites row gets the focus requester and its callback.
        val isFav = tabKey == "favs"
        val stateKey: FocusRequester? = if (isFav) listState else null
        val progressKey: ((Any?) -> Any?)? = if (isFav) onItemClick else null
        // Wraps itemContent as a one-argument callback that always passes null as its second
        // argument; remember keyed on itemContent keeps the same lambda across recompositions
        // until itemContent itself changes.
        val retry: (Any?) -> Any? = remember(itemContent) { { ed: Any? -> itemContent(ed, null) } }
        // On any tab other than "favs" the focus requester and click callback slots get null.
        LiveTvUi.CategoryRow(
            "⭐ Favorites", items, onItemSelect, retry, null, null, null,
            pageState, onFocusChange, true, null, subtitle, extras, labels,
            stateKey, progressKey, "favs", null
        )
    }
}
