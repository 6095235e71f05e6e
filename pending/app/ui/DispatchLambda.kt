package app.ui

import android.view.Display
import app.catalog.BrowseIndexEntity
import app.catalog.UiChannel
import java.util.Locale
import java.util.NoSuchElementException
import java.util.regex.Pattern
import S.b_2
import S.l_2
import S.q
import j3.j_2
import k3.G_2
import u.e_2
import u.v_2
import z2.c_2

// One shared one-argument lambda class; index selects which body runs.
class DispatchLambda(val index: Int) : (Any?) -> Any? {
    /**
     * Each index expects one argument type; a mismatched argument throws ClassCastException at the
     * cast.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        when (index) {
            0 -> {
                val item: j_2 = (arg as j_2)
                return item.i as CharSequence
            }
            1 -> {
                val properties: l_2 = (arg as l_2)
                // Hands h a new instance that runs the index 2 body, not this one.
                properties.h(DispatchLambda(2))
                return unit
            }
            2 -> {
                return q.c
            }
            3 -> {
                return e_2(G_2.b(v_2.b))
            }
            4 -> {
                return e_2(G_2.b(v_2.b))
            }
            5 -> {
                return e_2(G_2.b(v_2.b))
            }
            6 -> {
                val text: String = (arg as String)
                // An empty string throws here rather than returning "". For example, "drama"
                // becomes "D". Locale.ROOT keeps the result the same under every device locale.
                if (text.isEmpty()) throw NoSuchElementException("Char sequence is empty.")
                return text.first().toString().uppercase(Locale.ROOT)
            }
            7 -> {
                return unit
            }
            8 -> {
                val properties: l_2 = (arg as l_2)
                properties.h(DispatchLambda(10))
                return unit
            }
            9 -> {
                return q.c
            }
            10 -> {
                val direction: b_2? = (arg as b_2?)
                // A null direction gives q.b, as does any direction for which b_2.a(direction.a,
                // 3) is false.
                return if ((direction != null && b_2.a((direction).a, 3))) q.c else q.b
            }
            11 -> {
                // Quality rank from the tags in the name: 0 = 8K/UHD/4K, 1 = FHD, 2 = HD, 4 = LOW/SD, 3 = untagged
                val name: String = ((arg as UiChannel).name)
                val matcher = Pattern.compile("\\b(8K|UHD|4K)\\b",66).matcher(name)
                // The checks run in order and the first match wins. "Film 4K SD" ranks 0, "News
                // FHD" ranks 1, "Kids" ranks 3.
                return (if (matcher.find()) 0 else if (Pattern.compile("\\bFHD\\b",66).matcher(name).find()) 1 else if (Pattern.compile("\\bHD\\b",66).matcher(name).find()) 2 else if (Pattern.compile("\\b(LOW|SD)\\b",66).matcher(name).find()) 4 else 3)
            }
            12 -> {
                val value: Byte = (arg as Byte).toByte()
                // Formatter treats a negative byte as unsigned, so -1 gives "ff" and 10 gives
                // "0a".
                return String.format("%02x", java.lang.Byte.valueOf(value))
            }
            13 -> {
                val value: Long = (arg as Long).toLong()
                return "?"
            }
            14 -> {
                var entry: Map.Entry<*, *> = (arg as kotlin.collections.Map.Entry<*, *>)
                // A null key or value prints as "null".
                return "${(entry.key)}=${(entry.value)}"
            }
            15 -> {
                val statement: c_2 = (arg as c_2)
                // Falls back to 0 when J() is false, so callers never get null.
                return (if (statement.J()) java.lang.Long.valueOf(statement.q(0)) else 0L)
            }
            16 -> {
                val mode: Display.Mode = (arg as Display.Mode)
                // The refresh rate is rounded, so 3840x2160 at 59.94 Hz gives "3840x2160@60".
                return "${(mode.physicalWidth)}x${(mode.physicalHeight)}@${String.format("%.0f", (mode.refreshRate))}"
            }
            17 -> {
                val value: Byte = (arg as Byte).toByte()
                return String.format("%02x", java.lang.Byte.valueOf(value))
            }
            18 -> {
                val properties: l_2 = (arg as l_2)
                properties.f(false)
                return unit
            }
            19 -> {
                val properties: l_2 = (arg as l_2)
                properties.f(false)
                return unit
            }
            20 -> {
                val properties: l_2 = (arg as l_2)
                properties.f(false)
                return unit
            }
            21 -> {
                val code: String = (arg as String)
                LanguageCodes.selected.setValue(code)
                return unit
            }
            22 -> {
                val code: String = (arg as String)
                LanguageCodes.selected.setValue(code)
                return unit
            }
            23 -> {
                return unit
            }
            24 -> {
                val properties: l_2 = (arg as l_2)
                properties.h(DispatchLambda(26))
                return unit
            }
            25 -> {
                val properties: l_2 = (arg as l_2)
                properties.h(DispatchLambda(27))
                return unit
            }
            26 -> {
                return q.c
            }
            27 -> {
                return q.c
            }
            28 -> {
                return unit
            }
            else -> {
                // Every index not listed above lands here, including negatives, and the argument
                // must then be a BrowseIndexEntity.
                val entity: BrowseIndexEntity = (arg as BrowseIndexEntity)
                return entity.tmdbId.toString()
            }
        }
    }
}
