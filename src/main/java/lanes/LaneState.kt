// Joins the lane names of package lanes to Compose's lazy lists.
package lanes

/** A lane's scroll state. */
typealias LaneState = androidx.compose.foundation.lazy.LazyListState
