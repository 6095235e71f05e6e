/*
 * Builds the filter chip row in a fixed order: one chip per entry in AppStates.regions, then
 * DECADES and GENRES only when onBrowseClick is non-null, then a final "ALL <country> SERIES" chip
 * that shows the series count. The list goes to FilterChipRow together with the focus callback and
 * the focused-chip state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.util.Locale

@Composable
fun LazyItemScope.FilterChipsItem(
    context: Context,
    onBrowseClick: ((String) -> Unit)?,
    onSeriesClick: (Pair<String, String>?) -> Unit,
    seriesCountState: MutableState<Int>,
    onChipFocused: (Int, Boolean) -> Unit,
    labels: Map<String, String>,
    focusedChip: MutableState<Int>
) {
    // Only the first loaded region is used, and only for the country name on the last chip.
    val regionCode = LensRegions.loadRegions(context).first()
    val chips = buildList {
        // Each region chip shows its code in upper case, and its click passes the original (code,
        // label) pair.
        AppStates.regions.forEach { (code, label) ->
            val upperCode = code.uppercase(Locale.ROOT)
            val onClick = remember(onSeriesClick, code, label) { { onSeriesClick(code to label) } }
            add(
                Tile2(
                    label = upperCode,
                    trailing = null,
                    onClick = onClick
                )
            )
        }
        // The browse chips send fixed keys to onBrowseClick. When it is null, both chips are left
        // out.
        if (onBrowseClick != null) {
            val onDecades = remember(onBrowseClick) { { onBrowseClick("DECADES") } }
            add(Tile2("DECADES", trailing = null, onClick = onDecades))
            val onGenres = remember(onBrowseClick) { { onBrowseClick("GENRES") } }
            add(Tile2("GENRES", trailing = null, onClick = onGenres))
        }
        val countryLabel = CountryCodes.displayName(regionCode).uppercase(Locale.ROOT)
        // Reading the state during composition makes this item recompose when the count changes; a
        // count of 42 shows "42" as the trailing text.
        val count = seriesCountState.value
        // Passes null instead of a region pair, unlike the per-region chips.
        val onAll = remember(onSeriesClick) { { onSeriesClick(null) } }
        add(
            Tile2(
                label = "ALL ${countryLabel} SERIES",
                trailing = count.toString(),
                onClick = onAll
            )
        )
    }
    CompositionLocalProvider(p.g_2.a provides ChipRowDefaults.localValue) {
        FilterChipRow(onChipFocused, labels, chips, focusedChip)
    }
}
