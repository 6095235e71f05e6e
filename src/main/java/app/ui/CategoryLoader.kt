/*
 * Fills the chooser list by kind. Genre kinds come from fixed in-memory lists with no counts,
 * person kinds from per-kind name counts keyed by the first selected value, and decade kinds from
 * one of two queries chosen by whether the curation table holds rows. Any branch that calls
 * first() needs a non-empty selection.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Loads the choices for the current kind of [chooser] into [items].
 * Rows without a name are left out.
 */
private suspend fun CategoryLoader(
    context: Context,
    chooser: LanguageChooser,
    selection: List<String>,
    items: MutableState<List<Pair<String, Int?>>>,
) {
    val dao = DatabaseRepository.getDatabase(context).curationDao()
    // This is evaluated for every kind, but only the two decade branches read it.
    val curatorRan = dao.loadAllRows() > 0
    // Kinds match exactly and case matters, so "sActors" queries "sactor", while "Actors" falls to
    // else and empties the list.
    when (chooser.kind) {
        "genres" -> {
            // A null count means the entry shows no number.
            items.value = movieGenres.map { Pair(it, null) }
        }
        "actors" -> items.value = dao.countByKindAndName("actor", selection.first())
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        "sActors" -> items.value = dao.countByKindAndName("sactor", selection.first())
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        "directors" -> items.value = dao.countByKindAndName("director", selection.first())
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        "sDirectors" -> items.value = dao.countByKindAndName("sdirector", selection.first())
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        "sGenres" -> {
            items.value = tvGenres.map { Pair(it, null) }
        }
        // With rows present the decade labels are read; otherwise the direct decade query is used.
        "decades" -> items.value = (if (curatorRan) dao.decadeLabels("movie", selection)
            else dao.movieDecades(selection.first()))
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        "sDecades" -> items.value = (if (curatorRan) dao.decadeLabels("tv", selection)
            else dao.tvDecades(selection.first()))
            .mapNotNull { row -> row.name?.let { Pair(it, row.count) } }
        else -> items.value = emptyList()
    }
}
