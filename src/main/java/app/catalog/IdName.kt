package app.catalog

/** Minimal id+name pair. */
data class IdName(val id: Long, val name: String, )
