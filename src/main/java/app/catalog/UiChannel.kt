package app.catalog

/** UI-facing channel row. */
data class UiChannel(val streamId: Long, val name: String, val logo: String?) {
    val id: Long get() = streamId
}
