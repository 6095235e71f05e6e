package app.ui

import app.catalog.LiveFeaturedEntity
import app.catalog.StreamQueryDao
import app.model.CountedKey

/**
 * The channel curation's steps under the name that their saved-state frames (SettingsRestoreState) resume:
 * [rebuild] collects one curated row's networks (LookupManager.collectCanonRows).
 */
object CurationRebuilder {
    @JvmStatic
    suspend fun rebuild(
        rows: ArrayList<LiveFeaturedEntity>,
        dao: StreamQueryDao,
        country: String,
        list: List<CountedKey>,
        english: Boolean,
        langs: List<String>?,
    ) = LookupManager.collectCanonRows(rows, dao, country, list, english, langs)
}
