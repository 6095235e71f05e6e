// Joins the readable names of package callbacks to Compose foundation's lazy list state.
package callbacks

/** A lazy list's state: its layout's visible items. */
typealias CallbackMap = androidx.compose.foundation.lazy.LazyListState
typealias VisibleItem = androidx.compose.foundation.lazy.LazyListItemInfo
