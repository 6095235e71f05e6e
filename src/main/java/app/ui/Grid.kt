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

    /**
     * The Java callers' form with a leading mask: bit i (0 title, 1 kind, 2 lang, 3 yearFrom, 4 yearTo, 5 genre,
     * 6 category, 7 person) set leaves that field unset.
     */
    constructor(mask: Int, yearFrom: Int?, yearTo: Int?, title: String, kind: String, lang: String?, genre: String?, category: String?, person: String?) :
        this(
            title, kind,
            lang.takeIf { mask and 4 == 0 },
            yearFrom.takeIf { mask and 8 == 0 },
            yearTo.takeIf { mask and 16 == 0 },
            genre.takeIf { mask and 32 == 0 },
            category.takeIf { mask and 64 == 0 },
            person.takeIf { mask and 128 == 0 },
        )
}
