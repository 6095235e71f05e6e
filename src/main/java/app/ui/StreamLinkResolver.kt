package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.StreamQueryDao

/** Queries the repository narrowed by the grid's year range. */
fun yearRangeQuery(
    repository: StreamQueryDao,
    sources: List<String>,
    grid: Grid,
    language: MutableState<String>,
): suspend (String, Int, Int) -> List<UiStream> = { query, offset, limit ->
    repository.filterStreams(query, sources, null, grid.yearFrom, grid.yearTo, 0, 0, language.value, offset, limit)
}

/** Queries the repository narrowed by the grid's genre. */
fun genreQuery(
    repository: StreamQueryDao,
    sources: List<String>,
    grid: Grid,
    language: MutableState<String>,
): suspend (String, Int, Int) -> List<UiStream> = { query, offset, limit ->
    repository.filterStreams(query, sources, grid.genre, null, null, 0, 0, language.value, offset, limit)
}
