package app.model

/** One curated network: its display name and the LIKE patterns tried, in order, against channel names. */
data class CountedKey(val network: String, val patterns: List<String>)
