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
    /** The order its titles are listed in ("az", "za"; null or "default": the browse order). */
    val sort: String? = null,
    /** The one region (country code) its titles come from; null: the followed regions. */
    val region: String? = null,
) : MenuEntry() {
    /** A grid in the browse order over the followed regions (the Java callers' form). */
    constructor(title: String, kind: String, lang: String?, yearFrom: Int?, yearTo: Int?, genre: String?, category: String?, person: String?) :
        this(title, kind, lang, yearFrom, yearTo, genre, category, person, null, null)
}
