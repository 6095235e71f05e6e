package app.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

/**
 * One country of the onboarding grid: ★ marks the home country (the first saved region), ✓ an extra one.
 * A click adds or removes the country, a long press makes it the home country; [onToggle] follows either.
 */
@Composable
fun CountryToggle(code: String, selected: List<String>, context: Context, onToggle: () -> Unit) {
    val mark = when (code) {
        selected.firstOrNull() -> "★ "
        in selected -> "✓ "
        else -> ""
    }
    Button(
        onClick = { LensRegions.toggleRegion(context, code); onToggle() },
        onLongClick = { LensRegions.setPrimaryRegion(context, code); onToggle() },
        modifier = Modifier.padding(4.dp),
        shape = ButtonDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ButtonDefaults.colors(
            containerColor = if (mark.isEmpty()) ButtonBackground else Color(0xFF2A2F44), contentColor = Slate300,
            focusedContainerColor = White, focusedContentColor = Color.Black,
        ),
    ) { Text(mark + CountryCodes.displayName(code), fontSize = 14.sp, maxLines = 1) }
}
