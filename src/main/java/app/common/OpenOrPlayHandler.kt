package app.common

/** A Continue Watching card's click: the title resumes playing (onPlay); [onOpen] is its detail page. */
class OpenOrPlayHandler(val onOpen: (Any?) -> Unit, val kind: Int, val onPlay: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(item: Any?) = onPlay(item)
}
