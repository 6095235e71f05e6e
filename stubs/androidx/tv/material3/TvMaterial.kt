// Stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry here serves.
// Only the members that the app calls, handing on to Compose foundation and material3: a focusable,
// clickable Button whose shape, colours and border follow its focus, a clickable Surface whose shape, colour and
// scale follow its focus, a Card on that Surface, Text, and the border/colour/shape/scale holders.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text as M3Text

/**
 * The inset is kept but never drawn in this stub; tv-material's Border insets the border by it.
 */
class Border(val border: BorderStroke, val inset: androidx.compose.ui.unit.Dp = 0.dp, val shape: Shape = RoundedCornerShape(8.dp))

class ButtonShape(val shape: Shape, val focusedShape: Shape)

class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
)

class ButtonBorder(val border: Border?, val focusedBorder: Border?)

class CardBorder(val border: Border?, val focusedBorder: Border?)

object ButtonDefaults {
    fun shape(shape: Shape = RoundedCornerShape(50), focusedShape: Shape = shape) = ButtonShape(shape, focusedShape)

    fun colors(
        containerColor: Color = Color(0xFF2B2B33),
        contentColor: Color = Color.White,
        focusedContainerColor: Color = Color.White,
        focusedContentColor: Color = Color.Black,
    ) = ButtonColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun border(border: Border? = null, focusedBorder: Border? = border) = ButtonBorder(border, focusedBorder)
}

object CardDefaults {
    fun border(border: Border? = null, focusedBorder: Border? = null) = CardBorder(border, focusedBorder)
    fun scale(focusedScale: Float = 1.1f) = CardScale(focusedScale)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    content: @Composable RowScope.() -> Unit,
) {
    val interactions = remember { MutableInteractionSource() }
    val focused by interactions.collectIsFocusedAsState()
    // Only the resting and focused looks are drawn here; tv-material's Button also switches shape,
    // colours and border for the pressed and disabled states.
    val currentShape = if (focused) shape.focusedShape else shape.shape
    val currentBorder = if (focused) border.focusedBorder else border.border
    var look = modifier
        .defaultMinSize(minHeight = 36.dp)
        .clip(currentShape)
        .background(if (focused) colors.focusedContainerColor else colors.containerColor, currentShape)
    if (currentBorder != null) look = look.border(currentBorder.border, currentBorder.shape)
    Row(
        look.combinedClickable(interactions, null, enabled, onLongClick = onLongClick, onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor) {
            content()
        }
    }
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle.Default,
) {
    M3Text(
        text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign,
        maxLines = maxLines, overflow = overflow, style = style,
    )
}

/** A clickable surface: its box takes focus; its shape, background and scale follow the focus. */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    content: @Composable BoxScope.() -> Unit,
) {
    val interactions = remember { MutableInteractionSource() }
    val focused by interactions.collectIsFocusedAsState()
    // The scale changes on focus only; tv-material also applies a pressed scale.
    Box(
        modifier.graphicsLayer { if (focused) { scaleX = scale.focusedScale; scaleY = scale.focusedScale } }
            .clip(if (focused) shape.focusedShape else shape.shape)
            .background(if (focused) colors.focusedContainerColor else colors.containerColor)
            .combinedClickable(interactions, null, onLongClick = onLongClick, onClick = onClick),
    ) {
        val color = if (focused) colors.focusedContentColor else colors.contentColor
        if (color != Color.Unspecified) CompositionLocalProvider(LocalContentColor provides color) { content() } else content()
    }
}

/** A non-interactive surface: its content in a box on the surface colour, in the content colour. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0.dp),
    colors: SurfaceColors = SurfaceDefaults.colors(),
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.clip(shape).background(colors.containerColor)) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() }
    }
}

class SurfaceColors(val containerColor: Color, val contentColor: Color)

object SurfaceDefaults {
    fun colors(containerColor: Color = Color(0xFF1C1F2A), contentColor: Color = Color.White) = SurfaceColors(containerColor, contentColor)
}

/**
 * Only shape and focusedShape are read by the Surfaces here; pressedShape, disabledShape and
 * focusedDisabledShape are ignored, where tv-material uses them in those states.
 */
class ClickableSurfaceShape(
    val shape: Shape, val focusedShape: Shape, val pressedShape: Shape, val disabledShape: Shape, val focusedDisabledShape: Shape,
)

class ClickableSurfaceColors(
    val containerColor: Color, val focusedContainerColor: Color,
    val contentColor: Color = Color.Unspecified, val focusedContentColor: Color = Color.Unspecified,
)

class ClickableSurfaceScale(val focusedScale: Float)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape, shape, shape, shape, shape)
    fun colors(
        containerColor: Color = Color.Transparent, focusedContainerColor: Color = Color(0x33FFFFFF),
        contentColor: Color = Color.White, focusedContentColor: Color = Color.White,
    ) = ClickableSurfaceColors(containerColor, focusedContainerColor, contentColor, focusedContentColor)
    fun border(border: Border? = null, focusedBorder: Border? = border) = ClickableSurfaceBorder(border, focusedBorder)
    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale)
}

class ClickableSurfaceBorder(val border: Border?, val focusedBorder: Border?)

/** The clickable Surface with a border that follows its focus, and its content colours. */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder,
    content: @Composable BoxScope.() -> Unit,
) {
    val interactions = remember { MutableInteractionSource() }
    val focused by interactions.collectIsFocusedAsState()
    val edge = if (focused) border.focusedBorder else border.border
    Box(
        modifier.graphicsLayer { if (focused) { scaleX = scale.focusedScale; scaleY = scale.focusedScale } }
            .clip(if (focused) shape.focusedShape else shape.shape)
            .background(if (focused) colors.focusedContainerColor else colors.containerColor)
            .then(if (edge != null) Modifier.border(edge.border, edge.shape) else Modifier)
            .combinedClickable(interactions, null, onLongClick = onLongClick, onClick = onClick),
    ) {
        val color = if (focused) colors.focusedContentColor else colors.contentColor
        if (color != Color.Unspecified) CompositionLocalProvider(LocalContentColor provides color) { content() } else content()
    }
}

class CardScale(val focusedScale: Float)

/** A clickable card: the clickable Surface with the card's scale and border, its content in a column. */
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    scale: CardScale = CardDefaults.scale(),
    border: CardBorder = CardDefaults.border(),
    content: @Composable ColumnScope.() -> Unit,
) {
    /**
     * The card's colours are fixed here and it takes no shape or colors argument, unlike
     * tv-material's Card, which takes both.
     */
    Surface(
        onClick, modifier, onLongClick, scale = ClickableSurfaceDefaults.scale(scale.focusedScale),
        colors = ClickableSurfaceDefaults.colors(containerColor = Color(0xFF1C1F2A), focusedContainerColor = Color(0xFF1C1F2A)),
        border = ClickableSurfaceDefaults.border(border.border, border.focusedBorder),
    ) { Column { content() } }
}
