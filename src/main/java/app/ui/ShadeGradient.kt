package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/**
 * Darkens an artwork bitmap so text stays readable over it: a left-to-right gradient of [colors]
 * at [stops], then a fade to the surface colour from [topShade] to [bottomShade] of the height.
 */
class ShadeGradient(
    val colors: IntArray,
    val stops: FloatArray,
    val topShade: Float,
    val bottomShade: Float,
    override val cacheKey: String,
) : Transformation {
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val out = input.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        val w = out.width.toFloat()
        val h = out.height.toFloat()
        val paint = Paint()
        paint.shader = LinearGradient(0f, 0f, w, 0f, colors, stops, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, w, h, paint)
        paint.shader = LinearGradient(
            0f, h * topShade, 0f, h * bottomShade,
            alphaColor(0f), colors[0], Shader.TileMode.CLAMP,
        )
        canvas.drawRect(0f, 0f, w, h, paint)
        return out
    }
}
