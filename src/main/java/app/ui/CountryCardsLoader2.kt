/*
 * Publishes per-country card counts into two Compose states. load() first parses the cached rows
 * from shared preferences and shows them at once. It returns if the cache is under six hours old;
 * otherwise it fetches counts through CountryCardsLoader on the IO dispatcher. emitCountries turns
 * both cached and fresh lists into the same UI shape.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the cached country cards and fetches fresh ones when the cache is missing or older than six hours. */
internal class CountryCardsLoader2(
    private val context: Context,
    private val _countryItems: MutableState<List<Triple<String, Int, Int>>>,
    private val _countryChannels: MutableState<Map<String, Int>>,
) {
    companion object {
        fun emitCountries(
            _countryItems: MutableState<List<Triple<String, Int, Int>>>,
            _countryChannels: MutableState<Map<String, Int>>,
            loaded: List<CardCounts>,
        ) {
            _countryItems.value =
                loaded.map { Triple(it.key, it.movies, it.shows) }
            // Keys map to channel counts here, and with duplicate keys associate keeps the last
            // one, while the item list keeps every row.
            _countryChannels.value = loaded.associate { it.key to it.channels }
        }
    }

    suspend fun load() {
        val prefs = context.getSharedPreferences("", Context.MODE_PRIVATE)
        var cached: List<CardCounts>? =
            prefs.getString("countries.cards.v2", null)?.let { raw ->
                raw.split(*charArrayOf()).mapNotNull { row ->
                    val f = row.split(*charArrayOf())
                    // Rows without exactly four fields are dropped, and unparsable numbers become
                    // 0. If no row survives, ifEmpty turns the result into null, so the cache
                    // counts as absent.
                    if (f.size != 4) null
                    else CardCounts(
                        f[0],
                        f[1].toIntOrNull() ?: 0,
                        f[2].toIntOrNull() ?: 0,
                        f[3].toIntOrNull() ?: 0,
                    )
                }.ifEmpty { null }
            }
        cached?.let { emitCountries(_countryItems, _countryChannels, it) }
        // cached cards younger than six hours need no refresh
        if (cached != null &&
            System.currentTimeMillis() - prefs.getLong("countries.cards.at", 0L) < 6 * 60 * 60 * 1000L
        )
            return
        // cache miss or stale entry: fetch fresh counts
        val fresh = withContext(Dispatchers.IO) { CountryCardsLoader(context).load() }
        // A null fetch leaves whatever cached cards were already shown.
        fresh?.let { emitCountries(_countryItems, _countryChannels, it) }
    }
}
