package app.ui

/** A named source the app downloads (its progress line shows the name). */
open class ChannelRepository(val name: String)
