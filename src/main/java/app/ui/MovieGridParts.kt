// The movie grid's cell pieces as MovieGridContent and MovieRowItemContent call them: the cell, its card, its effects
// (on-screen index, next page, first cell's requester, focused index) and its click actions.
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiChannel
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/** The section of titles a movie grid lists, and the source its cells load further pages from: the grid itself. */
typealias MovieSection = Grid
typealias MovieRepository = MovieSection

/** One cell of the movie grid: [MovieRowItemContent] with the grid's lists, states and callbacks, at [index]. */
@Composable
fun LazyGridItemScope.MovieRowItem(
    movies: List<UiChannel>, onScreen: MutableSet<Int>, loading: MutableState<Boolean>, loadingMore: MutableState<Boolean>,
    context: Context, section: MovieSection, loaded: MutableState<List<UiChannel>>, onFirstCell: (FocusRequester) -> Unit,
    focusedIndex: MutableState<Int>, onClick: (UiChannel, List<UiChannel>) -> Unit, onLongClick: (UiChannel) -> Unit,
    requesters: HashMap<Int, FocusRequester>, logoKeys: Set<String>, initialFocus: FocusRequester, index: Int,
) = MovieRowItemContent(movies, onScreen, loading, loadingMore, context, section, loaded, onFirstCell, focusedIndex, onClick,
    onLongClick, requesters, logoKeys, initialFocus).Content(this, index)

/** A movie's card: its poster (or its title), the brand logo [logoUrl] over it; a featured card is twice as wide. */
@Composable
fun MovieRowItem(
    movie: UiChannel, onClick: () -> Unit, onLongClick: () -> Unit, focusRequester: FocusRequester, featured: Boolean, logoUrl: String?,
) {
    Surface(onClick = onClick, onLongClick = onLongClick,
        modifier = Modifier.size(if (featured) 312.dp else 156.dp, 234.dp).focusRequester(focusRequester)) {
        Box(Modifier.fillMaxSize()) {
            if (movie.logo != null) {
                AsyncImage(model = movie.logo, contentDescription = movie.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(8.dp)) {
                if (logoUrl != null) AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.height(22.dp))
                Text(movie.name, fontSize = 14.sp)
            }
        }
    }
}

/** The brand logo of the first of [keys] (logo keywords, upper-case) that [name] names, or null. */
fun logoUrlFor(name: String, keys: Set<String>): String? {
    val upper = name.uppercase()
    val key = keys.firstOrNull { it in upper && logoByKeyword[it] != null } ?: return null
    return "file:///android_asset/brandlogos/${logoByKeyword[key]}"
}

/** Keeps [index] in [onScreen] while its cell is in the composition (effect [kind]). */
class TrackIndexEffect(private val onScreen: MutableSet<Int>, private val index: Int, val kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        onScreen.add(index)
        return scope.onDispose { onScreen.remove(index) }
    }
}

/** Loads the next page of [section] into [loaded] (200 titles, in the section's sort), unless a load is running. */
fun LoadMoreEffect(
    context: Context, section: MovieSection, loading: MutableState<Boolean>, loadingMore: MutableState<Boolean>, loaded: MutableState<List<UiChannel>>,
): suspend CoroutineScope.() -> Unit = {
    loadGridItems(section, context, 200, loadingMore, loading, loaded, mutableStateOf(section.sort ?: "default"))
}

/** Hands [requester] (the first cell's) to [callback] once the cell is in the composition (effect [kind]). */
class CallbackEffect(val kind: Int, private val callback: (FocusRequester) -> Unit, private val requester: FocusRequester) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        callback(requester)
        return scope.onDispose { }
    }
}

/** Keeps [index] in [state] while its cell has the focus (callback [kind]). */
class IndexStateCallback(private val index: Int, val kind: Int, private val state: MutableState<Int>) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) state.value = index
    }
}

/** A cell's click: [callback] with its title and the grid's titles loaded so far (action [kind]). */
class GridItemClick(
    private val callback: (UiChannel, List<UiChannel>) -> Unit, private val item: UiChannel, private val items: MutableState<List<UiChannel>>, val kind: Int,
) : () -> Unit {
    override fun invoke() = callback(item, items.value)
}

fun ItemClickAction(callback: (UiChannel, List<UiChannel>) -> Unit, item: UiChannel, items: MutableState<List<UiChannel>>, kind: Int) =
    GridItemClick(callback, item, items, kind)

/** A cell's long click: [callback] with its title (action [kind]). */
class ItemCallbackAction(private val callback: (UiChannel) -> Unit, private val item: UiChannel, val kind: Int) : () -> Unit {
    override fun invoke() = callback(item)
}
