// Joins the names that the genre chips and the hero's details (RowContent) call to the members that do the work: a
// movie's title, art and plot, the theme's accent, image URLs, hero shade and shaded image, and their callbacks.
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.catalog.UiMovie
import coil.compose.AsyncImagePainter

val UiMovie.title: String? get() = tmdbTitle
val UiMovie.backdrop: String? get() = backdropPath
val UiMovie.poster: String? get() = posterPath
val UiMovie.plot: String? get() = overview

val AppTheme.accent: Color get() = accentColor

/** A backdrop's URL (w1280); a blank or missing path gives none. */
fun AppTheme.backdropUrl(path: String?): String? = w1280ImageUrl(path)

/** A poster's URL (w342); a blank or missing path gives none. */
fun AppTheme.posterUrl(path: String?): String? = w342ImageUrl(path)

/** The shade the hero's image is drawn under. */
val AppTheme.imageOptions: ShadeGradient get() = heroShade

/** [shadedImage] run with an explicit composer, as the lowered hero calls it; [onState] gets the image's load states. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AppTheme.RemoteImage(
    url: String?, shade: ShadeGradient, modifier: Modifier, alignment: Alignment, onState: (Any?) -> Unit,
    contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int,
) {
    val image: @Composable () -> Unit = { shadedImage(url, shade, modifier, alignment, { onState(it) }, contentScale) }
    (image as (Composer, Int) -> Unit)(composer, 0)
}

/** A genre chip's click: ActionHandler's kind 0 (the option's action, then the state is cleared). */
typealias InlineAction = ActionHandler

/** Modifier.align in this box. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/**
 * The hero's one-argument callbacks over [state]: kind 4 keeps whether a genre chip has the focus (a FocusState),
 * kind 6 records that the backdrop failed to load (an image's error state), so the poster is shown instead.
 */
class OneArgCallback(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> (state as MutableState<Any?>).value = (p1 as FocusState).isFocused
            else -> if (p1 is AsyncImagePainter.State.Error) (state as MutableState<Any?>).value = true
        }
    }
}

/** A genre chip's label: the option's name. */
internal class RowItemContent(private val option: ChoiceOption, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = { Text(option.label, fontSize = 15.sp) }
        (label as (Composer, Int) -> Unit)(composer, 0)
    }
}
