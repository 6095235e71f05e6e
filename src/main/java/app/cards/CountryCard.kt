// A country's card in the countries chooser, as ProviderRowComposable draws it.
package app.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Surface
import app.ui.InfoCard

/**
 * The card of country [code] (InfoCard: its flag, its name, marked ★ when [primary] and ✓ when [selected], and [sub],
 * its counts, under it); a click runs [onClick], a long press [onLongClick].
 */
@Composable
fun CountryCard(code: String, selected: Boolean, primary: Boolean, sub: String, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier) {
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = modifier) {
        InfoCard(code, sub, selected || primary, primary)
    }
}
