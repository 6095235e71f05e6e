// A country's card in the countries chooser, as ProviderRowComposable draws it.
package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.CountryCodes

/**
 * The card of country [code]: its name, marked ★ when [primary] and ✓ when [selected], and [sub] (its counts) under
 * it; a click runs [onClick], a long press [onLongClick].
 */
@Composable
fun CountryCard(code: String, selected: Boolean, primary: Boolean, sub: String, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier) {
    val mark = if (primary) "★ " else if (selected) "✓ " else ""
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = modifier) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(mark + CountryCodes.displayName(code), fontSize = 20.sp)
            if (sub.isNotEmpty()) Text(sub, fontSize = 13.sp)
        }
    }
}
