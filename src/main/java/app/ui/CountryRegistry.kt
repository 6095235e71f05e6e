package app.ui

import android.content.Context

// Live-TV country/region selection stored in shared preferences
object CountryRegistry {
    val placeholder: Any? = null
    /**
     * This is a change counter, not a country list; toggleCountry bumps it so readers of this
     * state know the selection changed.
     */
    @JvmField
    val countriesState = B.d_2.M(0, B.a0_2.n)

    /**
     * Each language code maps to the country tags it covers, and one tag can sit under several
     * languages, such as BE under FR and NL.
     */
    val regionCountries: Map<String, List<String>> = k3.A_2.t(
        j3.j_2("EN", k3.o_2.z(arrayOf("US", "UK", "CA", "AU"))),
        j3.j_2("ES", k3.o_2.z(arrayOf("ES", "MX", "LA"))),
        j3.j_2("DE", k3.o_2.z(arrayOf("DE", "AT", "CH"))),
        j3.j_2("FR", k3.o_2.z(arrayOf("FR", "BE"))),
        j3.j_2("IT", k3.n_2.s("IT")),
        j3.j_2("NL", k3.o_2.z(arrayOf("NL", "BE"))),
        j3.j_2("PL", k3.n_2.s("PL")),
        j3.j_2("SV", k3.n_2.s("SE")),
        j3.j_2("DA", k3.n_2.s("DK")),
        j3.j_2("NO", k3.n_2.s("NO")),
        j3.j_2("GR", k3.n_2.s("GR")),
        j3.j_2("TR", k3.n_2.s("TR")),
        j3.j_2("RU", k3.n_2.s("RU")),
        j3.j_2("PT", k3.o_2.z(arrayOf("PT", "BR"))),
        j3.j_2("AR", k3.n_2.s("AR")),
        j3.j_2("IN", k3.o_2.z(arrayOf("IN", "ASIA"))),
        j3.j_2("HI", k3.o_2.z(arrayOf("HI", "IN"))),
        j3.j_2("TA", k3.o_2.z(arrayOf("TA", "IN"))),
        j3.j_2("TE", k3.o_2.z(arrayOf("TE", "IN"))),
        j3.j_2("ML", k3.o_2.z(arrayOf("ML", "IN"))),
        j3.j_2("KN", k3.o_2.z(arrayOf("KN", "IN"))),
        j3.j_2("PA", k3.o_2.z(arrayOf("PA", "IN"))),
        j3.j_2("MR", k3.o_2.z(arrayOf("MR", "IN"))),
        j3.j_2("BN", k3.o_2.z(arrayOf("BN", "IN", "BD"))),
        j3.j_2("GU", k3.o_2.z(arrayOf("GU", "IN"))),
        j3.j_2("PK", k3.n_2.s("PK")),
        j3.j_2("IR", k3.n_2.s("IR")),
        j3.j_2("AL", k3.n_2.s("AL")),
        j3.j_2("KU", k3.n_2.s("KU"))
    )

    private val regionLabels: Map<String, String> = k3.A_2.t(
        j3.j_2("US", "USA"),
        j3.j_2("UK", "UK"),
        j3.j_2("CA", "Canada"),
        j3.j_2("AU", "Australia"),
        j3.j_2("ES", "Spain"),
        j3.j_2("MX", "Mexico"),
        j3.j_2("LA", "Latino"),
        j3.j_2("DE", "Germany"),
        j3.j_2("AT", "Austria"),
        j3.j_2("CH", "Switzerland"),
        j3.j_2("FR", "France"),
        j3.j_2("BE", "Belgium"),
        j3.j_2("IT", "Italy"),
        j3.j_2("NL", "Netherlands"),
        j3.j_2("PL", "Poland"),
        j3.j_2("SE", "Sweden"),
        j3.j_2("DK", "Denmark"),
        j3.j_2("NO", "Norway"),
        j3.j_2("GR", "Greece"),
        j3.j_2("TR", "Turkey"),
        j3.j_2("RU", "Russia"),
        j3.j_2("PT", "Portugal"),
        j3.j_2("BR", "Brazil"),
        j3.j_2("AR", "Arabic"),
        j3.j_2("IN", "India"),
        j3.j_2("PK", "Pakistan"),
        j3.j_2("IR", "Iran"),
        j3.j_2("AL", "Albania"),
        j3.j_2("KU", "Kurdish"),
        j3.j_2("ASIA", "Asia"),
        j3.j_2("AFR", "Africa"),
        j3.j_2("4K", "4K Channels"),
        j3.j_2("8K", "8K Channels"),
        j3.j_2("XXX", "\uD83D\uDD1E Adult"),
        j3.j_2("HI", "Hindi"),
        j3.j_2("TA", "Tamil"),
        j3.j_2("TE", "Telugu"),
        j3.j_2("ML", "Malayalam"),
        j3.j_2("KN", "Kannada"),
        j3.j_2("PA", "Punjabi"),
        j3.j_2("MR", "Marathi"),
        j3.j_2("BN", "Bengali"),
        j3.j_2("GU", "Gujarati"),
        j3.j_2("BD", "Bangladesh")
    )

    private val languageGroupCodes: Set<String> = k3.D_2.N(
        arrayOf("UK", "CA", "AU", "IE", "NZ", "AT", "CH", "BE", "ASIA", "BD")
    )

    fun loadRepointCountries(context: Context): Map<String, Long> {
        val prefs = context.getSharedPreferences("repoints", 0)
        // Only string values that C3.y_2.v0 accepts are kept; any other entry is dropped silently.
        val pairs = prefs.all.entries.mapNotNull { (key, value) ->
            val numStr = (value as? String) ?: return@mapNotNull null
            val longVal = C3.y_2.v0(numStr)?.toLong() ?: return@mapNotNull null
            j3.j_2(key, longVal)
        }
        return k3.A_2.z(pairs)
    }

    /**
     * Candidate tags of all saved regions are flattened, and an empty result falls back to a
     * single "US", so callers never get an empty list.
     */
    fun resolveCountries(context: Context): List<String> {
        val regions = LensRegions.loadRegions(context)
        val allTags = regions.flatMap { CountryCodes.candidatesFor(it) }.toCollection(ArrayList())
        val normalized = k3.m_2.N(allTags)
        return if (normalized.isEmpty()) k3.n_2.s("US") else normalized
    }

    fun getCountries(context: Context): List<String> = resolveCountries(context)

    fun toggleCountry(context: Context, tag: String) {
        val mutable = k3.m_2.i0(resolveCountries(context))
        // Keep at least one country selected
        if (tag in mutable) {
            if (mutable.size > 1) mutable.remove(tag)
        } else {
            mutable.add(tag)
        }
        // Blank entries are dropped before saving; if nothing remains, the freshly resolved list
        // is stored instead.
        val filtered = mutable.filter { !C3.q.J0(it) }
        val mutableFiltered = k3.m_2.N(filtered)
        val finalList = if (mutableFiltered.isEmpty()) resolveCountries(context) else mutableFiltered
        // The selection is saved as one comma-joined string, so [US, DE] becomes "US,DE".
        context.getSharedPreferences("ui", 0).edit().putString(
            "live.countries", k3.m_2.V(finalList, ",", null, null, null, 62)
        ).apply()
        // The counter is bumped only after the write is queued, so refreshes follow the new value.
        countriesState.value = (countriesState.value as Number).toInt() + 1
        resolveCountries(context)
    }
}
