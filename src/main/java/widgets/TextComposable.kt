package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.tv.material3.Text

/** The menu texts' Text (HomeMenuContent): tv-material Text, called with the caller's composer as the lowered code calls it. */
object TextComposable {
    /** [color] is a Color, or 0L for the surface's content colour; [maxLines] 0 for no limit; the other styles are not given. */
    fun text(
        text: String, modifier: Modifier, color: Any, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Text(text, modifier, color as? Color ?: Color.Unspecified, fontSize, fontWeight = fontWeight, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
