package app.ui

/**
 * feeds is a raw list; its element type is not checked here.
 */
data class LiveEvent(val title: String, val timeText: String?, val startMs: Long?, val live: Boolean, val type: String, val priority: Int, val feeds: java.util.ArrayList<*>)
