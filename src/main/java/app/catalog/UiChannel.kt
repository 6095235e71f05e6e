package app.catalog

/** UI-facing channel row. */
data class UiChannel(val streamId: Long, val name: String, val logo: String?) {
    val id: Long get() = streamId
}

/** The same channel row under the name that the live screen's callbacks use. */
typealias ChannelInfo = UiChannel

/** The same channel row under the name that the live key handler uses. */
typealias StreamInfo = UiChannel
