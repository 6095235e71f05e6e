package app.ui

import android.content.Context

// Live-TV country/region selection stored in shared preferences
object CountryRegistry {
    val placeholder: Any? = null
    /**
     * This is a change counter, not a country list; toggleCountry bumps it so readers of this
     * state know the selection changed.
     */
    val countriesState = androidx.compose.runtime.mutableStateOf(0, androidx.compose.runtime.structuralEqualityPolicy())

    /**
     * Each language code maps to the country tags it covers, and one tag can sit under several
     * languages, such as BE under FR and NL.
     */
    val regionCountries: Map<String, List<String>> = mapOf(
        Pair("EN", listOf(*arrayOf("US", "UK", "CA", "AU"))),
        Pair("ES", listOf(*arrayOf("ES", "MX", "LA"))),
        Pair("DE", listOf(*arrayOf("DE", "AT", "CH"))),
        Pair("FR", listOf(*arrayOf("FR", "BE"))),
        Pair("IT", listOf("IT")),
        Pair("NL", listOf(*arrayOf("NL", "BE"))),
        Pair("PL", listOf("PL")),
        Pair("SV", listOf("SE")),
        Pair("DA", listOf("DK")),
        Pair("NO", listOf("NO")),
        Pair("GR", listOf("GR")),
        Pair("TR", listOf("TR")),
        Pair("RU", listOf("RU")),
        Pair("PT", listOf(*arrayOf("PT", "BR"))),
        Pair("AR", listOf("AR")),
        Pair("IN", listOf(*arrayOf("IN", "ASIA"))),
        Pair("HI", listOf(*arrayOf("HI", "IN"))),
        Pair("TA", listOf(*arrayOf("TA", "IN"))),
        Pair("TE", listOf(*arrayOf("TE", "IN"))),
        Pair("ML", listOf(*arrayOf("ML", "IN"))),
        Pair("KN", listOf(*arrayOf("KN", "IN"))),
        Pair("PA", listOf(*arrayOf("PA", "IN"))),
        Pair("MR", listOf(*arrayOf("MR", "IN"))),
        Pair("BN", listOf(*arrayOf("BN", "IN", "BD"))),
        Pair("GU", listOf(*arrayOf("GU", "IN"))),
        Pair("PK", listOf("PK")),
        Pair("IR", listOf("IR")),
        Pair("AL", listOf("AL")),
        Pair("KU", listOf("KU"))
    )

    private val regionLabels: Map<String, String> = mapOf(
        Pair("US", "USA"),
        Pair("UK", "UK"),
        Pair("CA", "Canada"),
        Pair("AU", "Australia"),
        Pair("ES", "Spain"),
        Pair("MX", "Mexico"),
        Pair("LA", "Latino"),
        Pair("DE", "Germany"),
        Pair("AT", "Austria"),
        Pair("CH", "Switzerland"),
        Pair("FR", "France"),
        Pair("BE", "Belgium"),
        Pair("IT", "Italy"),
        Pair("NL", "Netherlands"),
        Pair("PL", "Poland"),
        Pair("SE", "Sweden"),
        Pair("DK", "Denmark"),
        Pair("NO", "Norway"),
        Pair("GR", "Greece"),
        Pair("TR", "Turkey"),
        Pair("RU", "Russia"),
        Pair("PT", "Portugal"),
        Pair("BR", "Brazil"),
        Pair("AR", "Arabic"),
        Pair("IN", "India"),
        Pair("PK", "Pakistan"),
        Pair("IR", "Iran"),
        Pair("AL", "Albania"),
        Pair("KU", "Kurdish"),
        Pair("ASIA", "Asia"),
        Pair("AFR", "Africa"),
        Pair("4K", "4K Channels"),
        Pair("8K", "8K Channels"),
        Pair("XXX", "\uD83D\uDD1E Adult"),
        Pair("HI", "Hindi"),
        Pair("TA", "Tamil"),
        Pair("TE", "Telugu"),
        Pair("ML", "Malayalam"),
        Pair("KN", "Kannada"),
        Pair("PA", "Punjabi"),
        Pair("MR", "Marathi"),
        Pair("BN", "Bengali"),
        Pair("GU", "Gujarati"),
        Pair("BD", "Bangladesh")
    )

    private val languageGroupCodes: Set<String> = setOf(
        *arrayOf("UK", "CA", "AU", "IE", "NZ", "AT", "CH", "BE", "ASIA", "BD")
    )

    fun loadRepointCountries(context: Context): Map<String, Long> {
        val prefs = context.getSharedPreferences("repoints", 0)
        // Only string values that toLongOrNull accepts are kept; any other entry is dropped silently.
        val pairs = prefs.all.entries.mapNotNull { (key, value) ->
            val numStr = (value as? String) ?: return@mapNotNull null
            val longVal = numStr.toLongOrNull() ?: return@mapNotNull null
            Pair(key, longVal)
        }
        return pairs.toMap()
    }

    /**
     * Candidate tags of all saved regions are flattened, and an empty result falls back to a
     * single "US", so callers never get an empty list.
     */
    fun resolveCountries(context: Context): List<String> {
        val regions = LensRegions.loadRegions(context)
        val allTags = regions.flatMap { CountryCodes.candidatesFor(it) }.toCollection(ArrayList())
        val normalized = allTags.distinct()
        return if (normalized.isEmpty()) listOf("US") else normalized
    }

    fun getCountries(context: Context): List<String> = resolveCountries(context)

    fun toggleCountry(context: Context, tag: String) {
        val mutable = resolveCountries(context).toMutableList()
        // Keep at least one country selected
        if (tag in mutable) {
            if (mutable.size > 1) mutable.remove(tag)
        } else {
            mutable.add(tag)
        }
        // Blank entries are dropped before saving; if nothing remains, the freshly resolved list
        // is stored instead.
        val filtered = mutable.filter { !it.isBlank() }
        val mutableFiltered = filtered.distinct()
        val finalList = if (mutableFiltered.isEmpty()) resolveCountries(context) else mutableFiltered
        // The selection is saved as one comma-joined string, so [US, DE] becomes "US,DE".
        context.getSharedPreferences("ui", 0).edit().putString(
            "live.countries", finalList.joinToString(",")
        ).apply()
        // The counter is bumped only after the write is queued, so refreshes follow the new value.
        countriesState.value = (countriesState.value as Number).toInt() + 1
        resolveCountries(context)
    }
}
