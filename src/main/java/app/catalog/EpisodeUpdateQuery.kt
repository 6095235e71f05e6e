package app.catalog

import androidx.sqlite.SQLiteConnection
import z2.a_2

/**
 * Updates the row with this episodeId. When no row matches, nothing changes.
 */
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
): (SQLiteConnection) -> Unit = { _connection ->
    val st = _connection.prepare("""UPDATE episodes SET seriesId = ?, season = ?, episode = ?,
           title = ?, containerExtension = ?,
           still = COALESCE(still, ?), airDate = COALESCE(airDate, ?),
           runtimeMin = COALESCE(runtimeMin, ?), rating = COALESCE(rating, ?)
           WHERE episodeId = ?""")
    try {
        st.bindLong(1, incomingSeriesId)
        st.bindLong(2, season.toLong())
        st.bindLong(3, episode.toLong())
        if (title == null) st.bindNull(4) else st.bindText(4, title)
        if (containerExtension == null) st.bindNull(5) else st.bindText(5, containerExtension)
        // still, airDate, runtimeMin and rating only fill columns that are currently NULL. title
        // and containerExtension are always overwritten, even with null.
        if (still == null) st.bindNull(6) else st.bindText(6, still)
        if (airDate == null) st.bindNull(7) else st.bindText(7, airDate)
        if (runtimeMin == null) st.bindNull(8) else st.bindLong(8, runtimeMin.toLong())
        if (rating == null) st.bindNull(9) else st.bindDouble(9, rating)
        st.bindText(10, episodeId)
        st.step()
    } finally {
        st.close()
    }
}
