package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.catalog.UiMovie

/** The poster with its title ([posterImage]) under the name that the card bodies call. */
object CountryFlags {
    @Composable
    fun sectionHeader(posterPath: String?, title: String, modifier: Modifier) = posterImage(posterPath, title, modifier)
}

/** A title card's body ([CardContent]) under the name that the lazy rows call. */
@Composable
fun ChangeValueAction(item: UiMovie) = CardContent(item)
