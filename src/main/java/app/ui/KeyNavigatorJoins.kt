package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import app.util.CallbackMap
import app.util.KeyEventWrapper

// The names that the key navigator reads from a grid and a key event.

/** The Android key event inside a Compose one. */
val KeyEventWrapper.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent

/** The grid's current layout. */
fun CallbackMap.snapshot(): LazyGridLayoutInfo = layoutInfo

/** The grid's laid-out cells. */
val LazyGridLayoutInfo.entries: List<LazyGridItemInfo> get() = visibleItemsInfo

/** A laid-out cell's key, the focus key of its item. */
val LazyGridItemInfo.name: Any get() = key

/** The search's scopes that show channels too, as the key navigator checks them. */
object OpenSettings {
    val searchScopes: Set<String> get() = app.ui.searchScopes
}
