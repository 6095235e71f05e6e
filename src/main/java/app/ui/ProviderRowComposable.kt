/*
 * Draws one country tile of the chooser and ties it into shared state. While composed, its index
 * sits in providersList; its FocusRequester is created once in the shared map and reused
 * afterwards; gaining focus copies the index into both dirRoute and pmDir.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.cards.CountryCard

/**
 * One country tile of the chooser: registers itself as mounted while composed,
 * shows its movie/show/channel counts and owns a focus requester per index.
 */
@Composable
internal fun ProviderRowComposable(
    index: Int,
    providers: List<Triple<String, Int, Int>>,
    providersList: MutableSet<Int>,
    appContext: Context,
    providersFocusRequester: HashMap<Int, FocusRequester>,
    providerPressFeedback: MutableState<List<String>>,
    lastTapMillis: MutableState<Map<String, Int>>,
    dirRoute: MutableState<Int>,
    pmDir: MutableState<Int>
) {
    // index must lie within providers, or this throws; the triple holds the code, the movie count
    // and the show count.
    val (code, movies, shows) = providers[index]
    // Keyed on index, so a changed index removes the old entry before the new one is added.
    DisposableEffect(index) {
        providersList.add(index)
        onDispose { providersList.remove(index) }
    }
    val selected = providerPressFeedback.value.contains(code)
    // A tile can be selected without being primary; primary needs its code to be the last entry of
    // the list.
    val primary = providerPressFeedback.value.lastOrNull() == code
    // Zero counts are left out, so movies=1200, shows=0 and 35 channels give "1,200 movies in
    // <name> · 35 channels".
    val sub = buildList {
        if (movies > 0) add(String.format("%,d movies in %s", movies, CountryNameTables.nameOf(code)))
        if (shows > 0) add(String.format("%,d shows in %s", shows, CountryNameTables.nameOf(code)))
        val xCh = lastTapMillis.value[code] ?: 0
        xCh.takeIf { it > 0 }?.let { add(String.format("%,d channels", it)) }
    }.joinToString(" \u00b7 ")
    val pickCountry: () -> Unit = { toggleCountry(appContext, code, providerPressFeedback) }
    val showCountry: () -> Unit = { promoteCountry(appContext, code, providerPressFeedback) }
    val tileModifier = Modifier
        .padding(end = 12.dp, bottom = 12.dp)
        .size(262.dp, 156.dp)
        .focusRequester(providersFocusRequester.getOrPut(index) { FocusRequester() })
        .onFocusChanged { state ->
            if (state.isFocused) {
                dirRoute.value = index
                pmDir.value = index
            }
        }
    CountryCard(code, selected, primary, sub, pickCountry, showCountry, tileModifier)
}
