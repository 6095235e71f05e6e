package app.ui

/** Filters for a title search: the scope a search screen runs over (a grid's search carries the grid's filters, its sort and region). */
data class SearchIn(
    val title: String,
    val kind: String,
    val lang: String? = null,
    val category: String? = null,
    val personKind: String? = null,
    val yearFrom: Int? = null,
    val yearTo: Int? = null,
    val genre: String? = null,
    val person: String? = null,
    val sort: String? = null,
    val region: String? = null,
) : MenuEntry()

/** The search filters under the name that the channel id loader takes. */
typealias SearchInParams = SearchIn
