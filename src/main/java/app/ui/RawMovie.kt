package app.ui

/** A movie as the provider's list gives it: id, title, category, container extension and added time. */
data class RawMovie(val id: Long, val title: String, val categoryId: String, val info: String?, val added: Long?)
