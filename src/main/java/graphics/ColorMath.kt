package graphics

import androidx.compose.ui.graphics.Color

/** Colours from their ARGB value. */
object ColorMath {
    fun fromArgb(argb: Long) = Color(argb)
}
