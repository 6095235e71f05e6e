package app.image

import O3.m_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.support.v4.media.session.b_2
import android.webkit.MimeTypeMap
import java.io.Closeable
import coil.size.Dimension
import coil.size.Scale

object ImageUtils {
    /**
     * The [Bitmap.Config]s allowed on this device.
     *
     * [Bitmap.Config.RGBA_F16] is only included from [Build.VERSION_CODES.O].
     */
    val allowedConfigs = if (SDK_INT >= Build.VERSION_CODES.O) {
        // RGBA_F16 is only available from API 26.
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    /** [Bitmap.Config.HARDWARE] from [Build.VERSION_CODES.O], else [Bitmap.Config.ARGB_8888]. */
    val defaultConfig = if (SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    /**
     * The 20 is only initial capacity, so the header array is empty.
     */
    val emptyHeaders: m_2 = m_2(ArrayList<String>(20).toTypedArray())

    /**
     * Closes the closeable, ignoring checked exceptions; runtime exceptions are rethrown.
     */
    fun closeQuietly(closeableBuffer: Closeable) {
        try {
            closeableBuffer.close()
        } catch (ce: RuntimeException) {
            throw ce
        } catch (ce: Exception) {
        }
    }

    /**
     * Return a [String] MIME type for a given [url].
     */
    fun getMimeType(map: MimeTypeMap, url: String?): String? {
        if (url == null) return null
        // A blank url returns null without a map lookup.
        if (url.isBlank()) return null

        // Ignore the fragment and the query.
        val mimeTypeMapLinestarts = url.substringBefore('#')
        val uri = mimeTypeMapLinestarts.substringBefore('?')
        val path = uri.substringAfterLast('/', uri)
        // A path with no '.' gives an empty extension, which is still passed to the map.
        val extension = path.substringAfterLast('.', "")

        return map.getMimeTypeFromExtension(extension)
    }

    /** Return 'true' if this uri points into file:///android_asset. */
    fun Uri.isAssetUri() =
        scheme == "file" && pathSegments.firstOrNull() == "android_asset"

    /**
     * Return the pixel value of [size] when it has one, else a bound chosen by the ordinal of [scale].
     */
    fun getSizeLimit(size: coil.size.Dimension, scale: Scale): Int {
        val sizeLimit: Int
        if (size is Dimension.Pixels) {
            sizeLimit = size.c
        } else {
            // Ordinal 0 gives Int.MIN_VALUE and 1 gives Int.MAX_VALUE. Any other ordinal throws
            // NoWhenBranchMatchedException.
            sizeLimit = when (scale.ordinal) {
                0 -> Integer.MIN_VALUE
                1 -> Integer.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return sizeLimit
    }
}
