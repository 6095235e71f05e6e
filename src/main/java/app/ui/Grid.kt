package app.ui

/**
 * A titled grid of a given kind, optionally narrowed by language, a year range,
 * a genre, a category or a person.
 */
data class Grid(
    val title: String,
    val kind: String,
    val lang: String? = null,
    val yearFrom: Int? = null,
    val yearTo: Int? = null,
    val genre: String? = null,
    val category: String? = null,
    val person: String? = null,
) : MenuEntry()
