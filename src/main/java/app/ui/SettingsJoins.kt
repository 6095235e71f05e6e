package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.tv.material3.Text

/** The settings labels' text (SettingsLabelContent): tv-material Text in the surface's content colour. */
@Composable
fun TextComposable(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null) =
    Text(text, modifier, fontSize = fontSize, fontWeight = fontWeight)

/** The labels' font weights. */
object ColorValue {
    val strong = FontWeight.SemiBold
}

/** Where the diagnostics go: [send] uploads the log and gives the key the server assigns, or null. */
object BrainDestination {
    suspend fun send(): String? = DiagnosticsUploader.upload()
}
