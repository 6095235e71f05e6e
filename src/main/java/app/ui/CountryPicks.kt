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
