package app.ui

/** What a stream probe found: a live stream, nothing playable, or a provider too busy to answer (458). */
enum class ProbeResult { OK, DEAD, BUSY }
