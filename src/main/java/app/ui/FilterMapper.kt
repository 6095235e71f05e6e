package app.ui

import app.catalog.UiMovie

/**
 * Card callbacks of a grid. With [kind] 0 a stream id is turned into a series or
 * stream detail destination; with any other kind a [UiMovie] is turned into a
 * card menu entry. Series grids are recognised by the kind of [filter].
 */
class FilterMapper(
    private val filter: Grid,
    private val downstream: (Any) -> Unit,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                // With kind 0 the result must be a Long, or the cast throws ClassCastException.
                val raw = result as Long
                // These grid kinds are the series grids and open a series detail. Every other kind
                // opens a stream detail.
                val label = when (filter.kind) {
                    "sLangDecade", "sLangGenre", "sLang", "sNew", "sCategory", "sBrand",
                    "cwSeries", "wlSeries", "favSeries" ->
                        SeriesDetail(raw)
                    else -> StreamDetail(raw)
                }
                downstream(label)
            }
            else -> {
                // Any non-zero kind requires a UiMovie.
                val stream = result as UiMovie
                // The title falls back to name when tmdbTitle is null. Only the "cwMovies" and
                // "cwSeries" grids allow hiding.
                val label = when (filter.kind) {
                    "sLangDecade", "sLangGenre", "sLang", "sNew", "sCategory", "sBrand",
                    "cwSeries", "wlSeries", "favSeries" ->
                        CardMenuEntry(
                            itemKey = stream.streamId.toString(),
                            kind = "series",
                            title = stream.tmdbTitle ?: stream.name,
                            fromCW = filter.kind == "cwMovies" || filter.kind == "cwSeries",
                            mediaId = stream.streamId,
                        )
                    else ->
                        CardMenuEntry(
                            itemKey = stream.streamId.toString(),
                            kind = "movie",
                            title = stream.tmdbTitle ?: stream.name,
                            fromCW = filter.kind == "cwMovies" || filter.kind == "cwSeries",
                            mediaId = stream.streamId,
                        )
                }
                downstream(label)
            }
        }
    }
}
