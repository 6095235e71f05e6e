package typography

import androidx.compose.ui.text.font.FontWeight

/** The menu texts' font weight (HomeMenuContent). */
object ColorValue {
    val highlight = FontWeight.SemiBold
}
