package lists

/** The scope of a lazy list's item. */
typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope
