package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.catalog.UiMovie

/** Body of a title's card: its poster with the TMDB title, or the provider name when there is none. */
@Composable
fun CardContent(item: UiMovie) {
    // Falls back to the provider name when there is no TMDB title.
    CountryFlags.sectionHeader(item.posterPath, item.tmdbTitle ?: item.name, androidx.compose.foundation.layout.a_2.h(Modifier, 1.0f))
}
