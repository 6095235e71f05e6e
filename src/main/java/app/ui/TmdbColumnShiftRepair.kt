package app.ui
import androidx.room.PooledConnection


// Repairs tmdb_details rows whose columns got shifted. A posterPath that
// doesn't start with '/' or a non-empty text rating marks such a row; the
// UPDATE moves each column's value one column over.
internal suspend fun tmdbColumnShiftRepair(db: PooledConnection) {
    // Counted before the UPDATE with the same WHERE, because moved rows may no longer match
    // afterwards. The log then reports the rows found scrambled.
    val count = db.b(
        """SELECT COUNT(*) FROM tmdb_details
                                   WHERE (posterPath IS NOT NULL AND posterPath NOT LIKE '/%')
                                      OR (typeof(rating) = 'text' AND rating != '')""",
        SqlArgs(12),
    ).let { (it as Number).toLong() }
    // SQL evaluates every right-hand side from the row's old values, so the columns rotate and
    // originalLang receives the old posterPath. "cast" is quoted as a keyword.
    db.b(
        """UPDATE tmdb_details SET
                                   posterPath = backdropPath, backdropPath = overview,
                                   overview = rating, rating = runtimeMinutes,
                                   runtimeMinutes = genres, genres = directors,
                                   directors = "cast", "cast" = originalLang,
                                   originalLang = posterPath
                                   WHERE (posterPath IS NOT NULL AND posterPath NOT LIKE '/%')
                                      OR (typeof(rating) = 'text' AND rating != '')""",
        SqlArgs(13),
    )
    Logger2.log("colshift repair un-scrambled=$count tmdb_details rows")
}
