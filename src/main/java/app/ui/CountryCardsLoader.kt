package app.ui

import android.content.Context

// Loads the country cards; a failure is reported with its message and yields null.
internal suspend fun countryCardsLoader(context: Context): Any? {
    val cardsResult = runCatching { CountryCardBuilder.loadCountryCards(context) }
    cardsResult.exceptionOrNull()?.let {
        // An exception without a message logs null in place of the text.
        B.n_2.w("country cards FAIL ", it.message?.let { message -> C3.q.d1(60, message) })
    }
    return cardsResult.getOrNull()
}

/** Loads the country cards of [context] ([countryCardsLoader]): the cards, or null when loading failed. */
internal class CountryCardsLoader(private val context: Context) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() = countryCardsLoader(context) as List<Card>?
}
