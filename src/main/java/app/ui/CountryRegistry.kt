/*
 * Keeps the live-TV country selection and lookup tables for region tags. resolveCountries builds
 * the current list from LensRegions through CountryCodes.candidatesFor and falls back to US.
 * toggleCountry adds or removes one tag on that list, writes the result as a comma-joined string
 * under "live.countries" in the "ui" preferences, then increments countriesState.
 * loadRepointCountries separately reads numeric values from the "repoints" preferences.
 */
package app.ui

import android.content.Context

// Live-TV country/region selection stored in shared preferences
object CountryRegistry {
    val placeholder: Any? = null
    @JvmField
    val countriesState = B.d_2.M(0, B.a0_2.n)

    /**
     * Each key maps to the tags listed for it, for example "BN" to BN, IN and BD, and "IT" to IT
     * alone.
     */
    val regionCountries: Map<String, List<String>> = k3.A_2.t(
        Pair("EN", k3.o_2.z(arrayOf("US", "UK", "CA", "AU"))),
        Pair("ES", k3.o_2.z(arrayOf("ES", "MX", "LA"))),
        Pair("DE", k3.o_2.z(arrayOf("DE", "AT", "CH"))),
        Pair("FR", k3.o_2.z(arrayOf("FR", "BE"))),
        Pair("IT", k3.n_2.s("IT")),
        Pair("NL", k3.o_2.z(arrayOf("NL", "BE"))),
        Pair("PL", k3.n_2.s("PL")),
        Pair("SV", k3.n_2.s("SE")),
        Pair("DA", k3.n_2.s("DK")),
        Pair("NO", k3.n_2.s("NO")),
        Pair("GR", k3.n_2.s("GR")),
        Pair("TR", k3.n_2.s("TR")),
        Pair("RU", k3.n_2.s("RU")),
        Pair("PT", k3.o_2.z(arrayOf("PT", "BR"))),
        Pair("AR", k3.n_2.s("AR")),
        Pair("IN", k3.o_2.z(arrayOf("IN", "ASIA"))),
        Pair("HI", k3.o_2.z(arrayOf("HI", "IN"))),
        Pair("TA", k3.o_2.z(arrayOf("TA", "IN"))),
        Pair("TE", k3.o_2.z(arrayOf("TE", "IN"))),
        Pair("ML", k3.o_2.z(arrayOf("ML", "IN"))),
        Pair("KN", k3.o_2.z(arrayOf("KN", "IN"))),
        Pair("PA", k3.o_2.z(arrayOf("PA", "IN"))),
        Pair("MR", k3.o_2.z(arrayOf("MR", "IN"))),
        Pair("BN", k3.o_2.z(arrayOf("BN", "IN", "BD"))),
        Pair("GU", k3.o_2.z(arrayOf("GU", "IN"))),
        Pair("PK", k3.n_2.s("PK")),
        Pair("IR", k3.n_2.s("IR")),
        Pair("AL", k3.n_2.s("AL")),
        Pair("KU", k3.n_2.s("KU"))
    )

    /**
     * Display labels keyed by tag, covering countries and also group tags such as ASIA, AFR, 4K
     * and 8K.
     */
    private val regionLabels: Map<String, String> = k3.A_2.t(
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

    private val languageGroupCodes: Set<String> = k3.D_2.N(
        arrayOf("UK", "CA", "AU", "IE", "NZ", "AT", "CH", "BE", "ASIA", "BD")
    )

    /**
     * Keeps only entries whose stored value is a String that C3.y_2.v0 turns into a number. "42"
     * gives 42L, while a value stored as an Int, or a string that yields null, is dropped.
     */
    fun loadRepointCountries(context: Context): Map<String, Long> {
        val prefs = context.getSharedPreferences("repoints", 0)
        val pairs = prefs.all.entries.mapNotNull { (key, value) ->
            val numStr = (value as? String) ?: return@mapNotNull null
            val longVal = C3.y_2.v0(numStr)?.toLong() ?: return@mapNotNull null
            Pair(key, longVal)
        }
        return k3.A_2.z(pairs)
    }

    fun resolveCountries(context: Context): List<String> {
        val regions = LensRegions.loadRegions(context)
        val allTags = regions.flatMap { CountryCodes.candidatesFor(it) }.toCollection(ArrayList())
        val normalized = k3.m_2.N(allTags)
        // An empty result still yields a one-element list, so callers always get at least "US".
        return if (normalized.isEmpty()) k3.n_2.s("US") else normalized
    }

    fun getCountries(context: Context): List<String> = resolveCountries(context)

    /**
     * Toggling a tag that is present removes it unless it is the last one. From [US, UK], toggling
     * US leaves [UK]; from [US] it stays [US]; toggling DE on [US] gives [US, DE].
     */
    fun toggleCountry(context: Context, tag: String) {
        val mutable = k3.m_2.i0(resolveCountries(context))
        // Keep at least one country selected
        if (tag in mutable) {
            if (mutable.size > 1) mutable.remove(tag)
        } else {
            mutable.add(tag)
        }
        // Entries for which C3.q.J0 returns true are dropped. If that empties the list, the
        // freshly resolved list is saved instead, so the saved list is not empty.
        val filtered = mutable.filter { !C3.q.J0(it) }
        val mutableFiltered = k3.m_2.N(filtered)
        val finalList = if (mutableFiltered.isEmpty()) resolveCountries(context) else mutableFiltered
        // The saved form is joined with commas, so [US, DE] is stored as "US,DE".
        context.getSharedPreferences("ui", 0).edit().putString(
            "live.countries", k3.m_2.V(finalList, ",", null, null, null, 62)
        ).apply()
        countriesState.value = (countriesState.value as Number).toInt() + 1
        resolveCountries(context)
    }
}
