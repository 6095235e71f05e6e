package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/** The "ui" prefs as the live home reads them: [state] is their content when last loaded. */
object UiPrefs {
    val state = mutableStateOf("")

    fun load(context: Context) {
        state.value = context.getSharedPreferences("ui", Context.MODE_PRIVATE).all.toSortedMap().toString()
    }
}

/** The catalogue's country selection: its version, which changes when countries are picked. */
object CatalogSettings {
    val selection get() = CountryRegistry.countriesState
}

/** The followed regions under the names that the live home reads: LensRegions. */
typealias RegionPrefs = LensRegions

fun LensRegions.selectedCodes(context: Context): List<String> = loadRegions(context)

/** The ids waiting for a stream probe: StreamProber's queue. */
typealias ChannelIdQueue = StreamProber

/** A channel watched in this session. */
typealias WatchedItem = app.catalog.UiChannel
