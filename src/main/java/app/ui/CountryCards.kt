/*
 * Rebuilds the country card list by reading per-country movie, series and live-channel counts from
 * the DAO, turning them into cards, then ranking them, saving them to preferences with a
 * timestamp, bumping refreshCount and logging the elapsed time. Catalog counts are summed per
 * language, so region tags that share a language show the same movie and series numbers.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf

// Builds the country cards from the movie, series and live counts and caches
// them in the "ui" preferences as one delimited string.
object CountryCards {
    /** Incremented each time the country cards have been rebuilt. */
    val refreshCount = mutableStateOf(0)

    suspend fun loadCountryCards(context: Context): List<Card> {
        val t0 = System.currentTimeMillis()
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        // The parental flag becomes 1 or 0 and goes to both live-count queries.
        val adult = if (context.getSharedPreferences("parental", Context.MODE_PRIVATE).getBoolean("adult", false)) 1 else 0
        val catalogSig = LensRegions.currentRegion(context)
        // Rows with a null label are dropped, and for duplicate labels toMap keeps the last row.
        val movieMap = dao.countsByCountry("movie").mapNotNull { row -> row.label?.let { it to row.n } }.toMap()
        val tvMap = dao.countsByCountry("tv").mapNotNull { row -> row.label?.let { it to row.n } }.toMap()

        val liveRows = dao.liveCountsByCountry(adult)
        val liveMap = liveRows.mapNotNull { row -> row.label?.let { it to row.n } }.toMap()

        // Group VOD by language (region-code stripped), but keep live channels
        // separate per region-coded tag.
        val knownBases = (movieMap.keys + tvMap.keys).filter { CountryCodes.isKnownCountry(CountryCodes.baseKey(it)) }
        val coded = knownBases.sorted()
        val display = coded.filter { CountryCodes.isDisplayableCountry(CountryCodes.baseKey(it)) }
        val langKeys = coded.groupBy { CountryCodes.languageOf(it) }
        // A failing count query gives 0 for that language instead of aborting the rebuild.
        val catalog = langKeys.mapValues { (_, keys) -> runCatching { dao.countByKind("movie", keys) }.getOrDefault(0) }
        val catalogSeries = langKeys.mapValues { (_, keys) -> runCatching { dao.countByKind("tv", keys) }.getOrDefault(0) }
        // The LinkedHashSet keeps insertion order and drops exact duplicate keys.
        val cards = LinkedHashSet<String>().apply {
            addAll(display)
            // live tags whose base key no displayed catalog tag already covers
            liveMap.keys.filterTo(this) { CountryCodes.isDisplayableCountry(it) && (display.none { c -> CountryCodes.baseKey(c) == it }) }
        }.map { key ->
            val lang = CountryCodes.languageOf(key)
            val liveCount = when {
                // Keys containing ':' are counted over their candidate tags, and other keys fall
                // back to liveMap by base key.
                key.contains(':') -> runCatching { dao.countLiveChannels(CountryCodes.candidatesFor(key), adult) }.getOrDefault(0)
                else -> liveMap[CountryCodes.baseKey(key)] ?: 0
            }
            // The card is dropped when the three counts sum to 0.
            Card(key, catalog[lang] ?: 0, catalogSeries[lang] ?: 0, liveCount)
        }.filter { it.movies + it.shows + it.channels > 0 }
            .sortedWith(compareBy<Card> { it.key != catalogSig }.thenByDescending { it.movies + it.shows + it.channels }.thenByDescending { it.channels }.thenBy { it.key })
        // The cards are stored as key|movies|shows|channels joined by ';', for example
        // "de|3|2|5;fr|1|0|0".
        context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit()
            .putString("countries.cards.v2", cards.joinToString(";") { "${it.key}|${it.movies}|${it.shows}|${it.channels}" })
            .putLong("countries.cards.at", System.currentTimeMillis()).apply()
        refreshCount.value++
        AppLogger.log("country cards: n=${cards.size} live=${liveMap.size} catalog=${coded.size} ms=${System.currentTimeMillis() - t0}")
        return cards
    }
}
/**
 * This alias names the same object.
 */
typealias CountryCardBuilder = CountryCards
