/*
 * Returns a function that, given a connection, updates the episodes row matching episodeId using
 * values fixed when episodeUpdateQuery is called; nothing runs until that function is invoked.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

internal fun episodeUpdateQuery(
    incomingSeriesId: Long,
    season: Int,
    episode: Int,
    episodeId: String,
    title: String?,
    containerExtension: String?,
    still: String?,
    airDate: String?,
    runtimeMin: Int?,
    rating: Double?,
): (a_2) -> Unit = { _connection ->
    val st = _connection.X(
        """UPDATE episodes SET seriesId = ?, season = ?, episode = ?,
           title = ?, containerExtension = ?,
           still = COALESCE(still, ?), airDate = COALESCE(airDate, ?),
           runtimeMin = COALESCE(runtimeMin, ?), rating = COALESCE(rating, ?)
           WHERE episodeId = ?"""
    )
    try {
        // Positions follow the order of the ? marks in the SQL, so episodeId comes last at 10;
        // still, airDate, runtimeMin and rating go through COALESCE and only fill columns that are
        // still NULL.
        st.g(incomingSeriesId, 1)
        st.g(season.toLong(), 2)
        st.g(episode.toLong(), 3)
        if (title == null) st.f(4) else st.s(4, title)
        if (containerExtension == null) st.f(5) else st.s(5, containerExtension)
        if (still == null) st.f(6) else st.s(6, still)
        if (airDate == null) st.f(7) else st.s(7, airDate)
        if (runtimeMin == null) st.f(8) else st.g(runtimeMin.toLong(), 8)
        if (rating == null) st.f(9) else st.a(rating, 9)
        st.s(10, episodeId)
        st.J()
    } finally {
        // The finally block closes the statement even when a step above throws.
        st.close()
    }
}
