/*
 * Puts many small one-argument bodies behind one class, with the body fixed by the index given at
 * construction. invoke casts the argument to the type its branch expects, so a wrong argument type
 * throws ClassCastException. Bodies 1, 8, 24 and 25 set a focus exit handler that is a fresh
 * DispatchLambda for index 2, 10, 26 or 27. Other bodies build full-row grid spans, format bytes,
 * map entries and display modes, rank channels by quality tags, read one SQLite value, or write
 * LanguageCodes.selected.
 */
package app.ui

import android.view.Display
import app.catalog.BrowseIndexEntity
import app.catalog.UiChannel
import java.util.Locale
import java.util.NoSuchElementException
import java.util.regex.Pattern
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.sqlite.SQLiteStatement

// One shared one-argument lambda class; index selects which body runs.
@OptIn(ExperimentalComposeUiApi::class)
class DispatchLambda(val index: Int) : (Any?) -> Any? {
    /**
     * Branches that only act return Unit. Any index not listed, negatives included, runs the else
     * body, which expects a BrowseIndexEntity.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        when (index) {
            0 -> {
                // A first element that is not a CharSequence throws ClassCastException.
                val item: Pair<*, *> = (arg as Pair<*, *>)
                return item.first as CharSequence
            }
            1 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                // Hands exit a new instance that runs the index 2 body, not this one.
                properties.exit = (DispatchLambda(2) as (FocusDirection) -> FocusRequester)
                return unit
            }
            2 -> {
                // An exit handler that returns Cancel keeps focus from leaving the node in any
                // direction.
                return FocusRequester.Cancel
            }
            3 -> {
                // The span is maxLineSpan, so the item fills the whole row whatever the column
                // count. Indices 4 and 5 do the same.
                return GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            }
            4 -> {
                return GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            }
            5 -> {
                return GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            }
            6 -> {
                val text: String = (arg as String)
                // Empty text throws here with an explicit message. Otherwise, for example, "apple"
                // gives "A".
                if (text.isEmpty()) throw NoSuchElementException("Char sequence is empty.")
                return text.first().toString().uppercase(Locale.ROOT)
            }
            7 -> {
                return unit
            }
            8 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                // Index 10 cancels only leftward exits, so the other directions leave as usual.
                properties.exit = (DispatchLambda(10) as (FocusDirection) -> FocusRequester)
                return unit
            }
            9 -> {
                return FocusRequester.Cancel
            }
            10 -> {
                val direction: FocusDirection? = (arg as FocusDirection?)
                // A null direction gives Default, as does any direction other than Left (3).
                return if ((direction != null && direction == FocusDirection.Left)) FocusRequester.Cancel else FocusRequester.Default
            }
            11 -> {
                // Quality rank from the tags in the name: 0 = 8K/UHD/4K, 1 = FHD, 2 = HD, 4 = LOW/SD, 3 = untagged
                val name: String = ((arg as UiChannel).name)
                // Checks run in this order, so "Movie 4K HD" ranks 0. Because of \b, "HDR" and
                // "FHD" do not count as HD; "FHD" ranks 1 instead.
                val matcher = Pattern.compile("\\b(8K|UHD|4K)\\b",66).matcher(name)
                return (if (matcher.find()) 0 else if (Pattern.compile("\\bFHD\\b",66).matcher(name).find()) 1 else if (Pattern.compile("\\bHD\\b",66).matcher(name).find()) 2 else if (Pattern.compile("\\b(LOW|SD)\\b",66).matcher(name).find()) 4 else 3)
            }
            12 -> {
                val value: Byte = (arg as Byte).toByte()
                // Gives two hex digits with a leading zero: byte 10 gives "0a", and a negative
                // byte such as -1 gives "ff", since %x formats a Byte as its unsigned value.
                return String.format("%02x", java.lang.Byte.valueOf(value))
            }
            13 -> {
                val value: Long = (arg as Long).toLong()
                return "?"
            }
            14 -> {
                var entry: Map.Entry<*, *> = (arg as kotlin.collections.Map.Entry<*, *>)
                // Key and value go through string templates, so a null key or value prints as
                // "null".
                return "${(entry.key)}=${(entry.value)}"
            }
            15 -> {
                val statement: SQLiteStatement = (arg as SQLiteStatement)
                // Falls back to 0 when step() is false, so callers never get null.
                return (if (statement.step()) java.lang.Long.valueOf(statement.getLong(0)) else 0L)
            }
            16 -> {
                val mode: Display.Mode = (arg as Display.Mode)
                // A 3840 by 2160 mode at 59.94 Hz gives "3840x2160@60", since %.0f rounds the
                // refresh rate.
                return "${(mode.physicalWidth)}x${(mode.physicalHeight)}@${String.format("%.0f", (mode.refreshRate))}"
            }
            17 -> {
                val value: Byte = (arg as Byte).toByte()
                return String.format("%02x", java.lang.Byte.valueOf(value))
            }
            18 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                // Indices 18, 19 and 20 all make the node unable to take focus.
                properties.canFocus = false
                return unit
            }
            19 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                properties.canFocus = false
                return unit
            }
            20 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                properties.canFocus = false
                return unit
            }
            21 -> {
                val code: String = (arg as String)
                // Stores the code as given, with no check. Index 22 does the same.
                LanguageCodes.selected.value = code
                return unit
            }
            22 -> {
                val code: String = (arg as String)
                LanguageCodes.selected.value = code
                return unit
            }
            23 -> {
                return unit
            }
            24 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                // Indices 24 and 25 each install a handler (26 or 27) that returns Cancel for
                // every direction.
                properties.exit = (DispatchLambda(26) as (FocusDirection) -> FocusRequester)
                return unit
            }
            25 -> {
                val properties: FocusProperties = (arg as FocusProperties)
                properties.exit = (DispatchLambda(27) as (FocusDirection) -> FocusRequester)
                return unit
            }
            26 -> {
                return FocusRequester.Cancel
            }
            27 -> {
                return FocusRequester.Cancel
            }
            28 -> {
                return unit
            }
            else -> {
                val entity: BrowseIndexEntity = (arg as BrowseIndexEntity)
                return entity.tmdbId.toString()
            }
        }
    }
}
