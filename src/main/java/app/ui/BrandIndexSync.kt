/*
 * Runs one UPDATE for each browse kind and each brand name. Because only rows whose brand is still
 * NULL are touched, the first brand in array order that matches a category wins, and later brands
 * never overwrite it.
 */
package app.ui

/**
 * Tags browse_index rows that have no brand yet with a streaming brand whose name
 * appears in the display name of the row's category.
 */
object BrandIndexSync {

    suspend fun run(db: SqlDatabase) {
        val sources = arrayOf(
            BrowseKind("movie", "vod", "movies", "streamId"),
            BrowseKind("tv", "series", "series", "seriesId"),
        )
        for (src in sources) {
            for (brand in arrayOf("NETFLIX", "DISNEY", "AMAZON", "APPLE", "HBO", "PARAMOUNT", "PEACOCK", "SHOWTIME", "CRUNCHYROLL", "MARVEL", "DISCOVERY")) {
                // Parameter 1 is the value written and parameter 2 is the substring searched for
                // in displayName. Table and column names come from the fixed sources array, so
                // only those are spliced into the SQL text.
                db.usePrepared(
                    "UPDATE browse_index SET brand = ?\n" +
                            "                                   WHERE brand IS NULL AND kind = '${src.kind}' AND streamId IN\n" +
                            "                                   (SELECT t.${src.idcol} FROM ${src.table} t\n" +
                            "                                    JOIN categories c ON c.type = '${src.ctype}'\n" +
                            "                                      AND c.categoryId = t.categoryId\n" +
                            "                                      AND c.displayName LIKE '%' || ? || '%')"
                ) { it.bindText(1, brand); it.bindText(2, brand); it.step() }
            }
        }
    }
}
