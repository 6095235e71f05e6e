package app.ui

/** Clears the listed audio languages and marks matching browse entries of English originals as 'EN'. */
internal class ResetAudioLanguage(
    private val lang: String,
) {
    suspend fun run(database: SqlDatabase): Any? {
        database.execute("UPDATE movies SET audioLang = NULL WHERE audioLang IN ($lang)", SqlArgs(14))
        database.execute("UPDATE series SET audioLang = NULL WHERE audioLang IN ($lang)", SqlArgs(15))
        return database.execute("UPDATE browse_index SET lang = 'EN'\n                                   WHERE lang IN ($lang) AND EXISTS\n                                   (SELECT 1 FROM tmdb_details d WHERE d.tmdbId = browse_index.tmdbId\n                                    AND d.kind = browse_index.kind AND d.originalLang = 'en')", SqlArgs(16))
    }
}
