// Joins the lane name of package app.util to Compose's lazy lists.
package app.util

/** A lane's scroll state. */
typealias LaneState = androidx.compose.foundation.lazy.LazyListState
