// A title's chip in a chooser grid, in the form of the countries chooser's cards.
package app.chips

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

/**
 * The chip of [title], marked ★ when [lastSelected] and ✓ when [selected], with [sub] under it when given; a click
 * runs [onClick], a long press [onLongClick].
 */
@Composable
fun TitleChip(title: String, selected: Boolean, lastSelected: Boolean, sub: String?, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier) {
    val mark = if (lastSelected) "★ " else if (selected) "✓ " else ""
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = modifier) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(mark + title, fontSize = 20.sp)
            if (!sub.isNullOrEmpty()) Text(sub, fontSize = 13.sp)
        }
    }
}
