// Joins the minified names of package G2 to androidx.tv.material3 (the stand-in in stubs/).
package G2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.Surface

object x_2 {
    /** ClickableSurfaceDefaults.colors with the container colours given (the content colours keep their defaults). */
    fun b(container: Color, content: Long, focusedContainer: Color, focusedContent: Long, composer: Composer, changed: Int, defaults: Int) =
        ClickableSurfaceDefaults.colors(container, focusedContainer)

    /** ClickableSurfaceDefaults.scale with the focused scale given. */
    fun c(focusedScale: Float, defaults: Int) = ClickableSurfaceDefaults.scale(focusedScale)

    /** ClickableSurfaceDefaults.colors with the container and content colours given. */
    fun b(container: Color, content: Color, focusedContainer: Color, focusedContent: Color, composer: Composer, changed: Int, defaults: Int) =
        ClickableSurfaceDefaults.colors(container, focusedContainer, content, focusedContent)
}

object a0_2 {
    /** The clickable Surface, called from lowered code with its composer; nulls stand for the defaults. */
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: () -> Unit, modifier: Modifier, onLongClick: (() -> Unit)?, enabled: Boolean, tonalElevation: Float,
        shape: androidx.tv.material3.ClickableSurfaceShape, colors: ClickableSurfaceColors, scale: ClickableSurfaceScale?, border: Any?, glow: Any?, interactionSource: Any?,
        content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val surface: @Composable () -> Unit = {
            val body: @Composable BoxScope.() -> Unit = { (content as ComposableLambda).invoke(this, currentComposer, 0) }
            Surface(onClick, modifier, onLongClick, shape, colors, scale ?: ClickableSurfaceDefaults.scale(), body)
        }
        (surface as (Composer, Int) -> Unit)(composer, 0)
    }
}

object d0_2 {
    /**
     * Text, called from lowered code with its composer: the arguments of material's Text in its order; [defaults]
     * marks the ones left at their default (bit 13: maxLines).
     */
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: androidx.compose.ui.unit.TextUnit, fontStyle: Any?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val lines = if (defaults and (1 shl 13) != 0) Int.MAX_VALUE else maxLines
        val label: @Composable () -> Unit = {
            androidx.tv.material3.Text(text, modifier ?: Modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, maxLines = lines)
        }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Text from lowered code with its colour packed in a Long, or left at its default (bit 2 of [defaults]). */
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: androidx.compose.ui.unit.TextUnit, fontStyle: Any?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b(text, modifier, if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()), fontSize, fontStyle, fontWeight,
        fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
        composer, changed, changed1, defaults)

    /** Text, called from Kotlin: the arguments of material's Text in its order, up to maxLines. */
    @Composable
    fun b(
        text: String, modifier: Modifier, color: Color, fontSize: androidx.compose.ui.unit.TextUnit,
        fontStyle: androidx.compose.ui.text.font.FontStyle?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily? = null,
        letterSpacing: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
        textDecoration: androidx.compose.ui.text.style.TextDecoration? = null, textAlign: androidx.compose.ui.text.style.TextAlign? = null,
        lineHeight: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
        overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
        softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
    ) = androidx.compose.material3.Text(
        text, modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
        fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
        lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
    )
}

object f_2 {
    /** ButtonDefaults.colors with the container and content colours given. */
    fun a(container: Color, content: Color, focusedContainer: Color, focusedContent: Color, composer: Composer, defaults: Int) =
        androidx.tv.material3.ButtonDefaults.colors(container, content, focusedContainer, focusedContent)

    /** ButtonDefaults.scale with the focused scale given (the stand-in's Button does not scale). */
    fun b(focusedScale: Float, defaults: Int) = ClickableSurfaceDefaults.scale(focusedScale)

    /** ButtonDefaults.shape with [shape] for every state. */
    fun c(shape: androidx.compose.ui.graphics.Shape, defaults: Int) = androidx.tv.material3.ButtonDefaults.shape(shape)
}
