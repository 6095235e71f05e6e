// The countries chooser's picks as ProviderRowComposable calls them: a country's name, toggling and promoting it.
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** A country's display name. */
fun CountryCodes.nameOf(code: String): String = displayName(code)

/** Follows [code] or stops following it, and adds it to [pressed] or takes it out. */
fun toggleCountry(context: Context, code: String, pressed: MutableState<List<String>>) {
    LensRegions.toggleRegion(context, code)
    pressed.value = if (code in pressed.value) pressed.value - code else pressed.value + code
}

/** Makes [code] the primary region, and the last (the primary) of [pressed]. */
fun promoteCountry(context: Context, code: String, pressed: MutableState<List<String>>) {
    LensRegions.setPrimaryRegion(context, code)
    pressed.value = pressed.value - code + code
}

/**
 * The countries chooser's cell at an index, as LazyGridContent lays it out: [ProviderRowComposable] over [providers]
 * (code, movies, shows) with the composed set, the requesters, the pressed codes, the channel counts and the two
 * focused-index states.
 */
@Suppress("UNCHECKED_CAST")
fun ProviderRowComposable(
    providers: List<*>, composed: Set<*>, context: Context, requesters: HashMap<*, *>, pressed: B.f0_2<*>, channels: B.f0_2<*>,
    focused: B.f0_2<*>, shown: B.f0_2<*>,
): @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(Int) -> Unit = { index ->
    ProviderRowComposable(index, providers as List<Triple<String, Int, Int>>, composed as MutableSet<Int>, context,
        requesters as HashMap<Int, androidx.compose.ui.focus.FocusRequester>, pressed as MutableState<List<String>>,
        channels as MutableState<Map<String, Int>>, focused as MutableState<Int>, shown as MutableState<Int>)
}
