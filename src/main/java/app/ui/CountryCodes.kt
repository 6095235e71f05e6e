/*
 * Holds fixed lookup tables and helpers that turn channel or group names and browse keys into
 * country and language codes for the UI. countryFromName first reads a leading code prefix and
 * resolves it through normalizeCodes with the alias, country and language tables; if that fails,
 * it uses the first languageHints regex that matches. countryFromPrefix first tries a short letter
 * prefix in iso3ToCountryCode; if that fails, it uses the first countryNamePatterns regex that
 * matches. Browse keys are "COUNTRY" or "COUNTRY:LANGUAGE": baseKey and languageOf split them, and
 * the matching, filtering and label helpers build on those two. loadBrowseKeys reads saved key
 * lists from the "ui" preferences, and flagUrl turns a key into an asset path for its flag image.
 */
package app.ui

import android.content.Context

object CountryCodes {
    // Matches a leading code prefix, possibly composite (e.g. UK/PL).
    val slashPrefixPattern: Regex = Regex("^\\s*([A-Za-z0-9]{2,5}/[A-Za-z0-9]{2,5})\\s+|^\\s*([A-Za-z0-9]{2,5}(?:/[A-Za-z0-9]{2,5})?)\\s*[|:\\-]")

    @JvmField
    val countryNames = mapOf(
        "US" to "USA", "UK" to "United Kingdom", "CA" to "Canada", "AU" to "Australia",
        "IE" to "Ireland", "NZ" to "New Zealand", "ES" to "Spain", "MX" to "Mexico",
        "LA" to "Latin America", "DE" to "Germany", "AT" to "Austria", "CH" to "Switzerland",
        "FR" to "France", "BE" to "Belgium", "IT" to "Italy", "NL" to "Netherlands",
        "PL" to "Poland", "SE" to "Sweden", "DK" to "Denmark", "NO" to "Norway",
        "FI" to "Finland", "IS" to "Iceland", "SC" to "Nordic", "GR" to "Greece",
        "CY" to "Cyprus", "TR" to "Turkey", "RU" to "Russia", "PT" to "Portugal",
        "BR" to "Brazil", "AR" to "Arab World", "IN" to "India", "PK" to "Pakistan",
        "BD" to "Bangladesh", "IR" to "Iran", "AL" to "Albania", "KU" to "Kurdistan",
        "IL" to "Israel", "RO" to "Romania", "BG" to "Bulgaria",
        "CZ" to "Czechia", "SK" to "Slovakia", "HU" to "Hungary",
        "HR" to "Croatia", "SR" to "Serbia", "BA" to "Bosnia", "MK" to "North Macedonia",
        "SI" to "Slovenia", "EXYU" to "Ex-Yugoslavia",
        "UA" to "Ukraine", "AFR" to "Africa", "ZA" to "South Africa",
        "NG" to "Nigeria", "ASIA" to "Asia", "PH" to "Philippines",
        "JP" to "Japan", "KR" to "Korea",
        "CN" to "China", "ID" to "Indonesia", "TH" to "Thailand",
        "VN" to "Vietnam", "SO" to "Somalia", "MA" to "Morocco", "EG" to "Egypt",
        "SA" to "Saudi Arabia", "AE" to "UAE", "LB" to "Lebanon", "IQ" to "Iraq",
        "PE" to "Peru", "EC" to "Ecuador", "GT" to "Guatemala", "HN" to "Honduras",
        "NI" to "Nicaragua", "PAN" to "Panama", "DO" to "Dominican Republic",
        "UY" to "Uruguay", "VE" to "Venezuela",
        "SLV" to "El Salvador", "PRI" to "Puerto Rico", "CR" to "Costa Rica",
        "CO" to "Colombia", "CL" to "Chile", "BO" to "Bolivia", "ARG" to "Argentina",
        "CB" to "Caribbean",
        "ME" to "Montenegro", "MY" to "Malaysia", "TW" to "Taiwan", "AF" to "Afghanistan",
        "LV" to "Latvia", "AM" to "Armenia", "LT" to "Lithuania", "AZ" to "Azerbaijan",
        "HK" to "Hong Kong", "KZ" to "Kazakhstan", "GE" to "Georgia", "UZ" to "Uzbekistan",
        "MT" to "Malta", "ET" to "Ethiopia", "MU" to "Mauritius", "ER" to "Eritrea",
        "NP" to "Nepal", "LK" to "Sri Lanka", "HT" to "Haiti", "SY" to "Syria",
        "JO" to "Jordan", "KW" to "Kuwait", "QA" to "Qatar", "TUN" to "Tunisia",
        "DZ" to "Algeria", "LY" to "Libya", "SD" to "Sudan", "PS" to "Palestine",
        "BHR" to "Bahrain", "OM" to "Oman", "YE" to "Yemen",
        "SG" to "Singapore", "LU" to "Luxembourg", "TZ" to "Tanzania", "PY" to "Paraguay",
        "AW" to "Aruba", "UG" to "Uganda", "SN" to "Senegal", "GH" to "Ghana", "KE" to "Kenya"
    )

    /**
     * Every entry is also a key of countryNames, so these codes pass isKnownCountry but fail
     * isDisplayableCountry; for example "AFR" is known but not displayable.
     */
    val regionGroups = setOf("AFR", "ASIA", "AR", "LA", "EXYU", "SC", "CB")

    /**
     * normalizeCodes checks this map before countryNames, so an alias always wins; for example
     * "GB" becomes "UK" and "LATINO" becomes "LA".
     */
    val legacyCountryAliases = mapOf(
        "USA" to "US", "GB" to "UK", "QC" to "CA", "EX" to "EXYU", "AFRICA" to "AFR",
        "ASIA" to "ASIA", "LATINO" to "LA"
    )

    /**
     * Maps an uppercase language code to the country used for it. normalizeCodes uses it when a
     * token is neither an alias nor a known country ("EN" gives "US"), countriesFor uses it as its
     * last fallback, and findMatchingKey uses it to pick a preferred country.
     */
    val defaultCountryByLanguage = mapOf(
        "EN" to "US",
        "ES" to "ES",
        "FR" to "FR",
        "DE" to "DE",
        "IT" to "IT",
        "NL" to "NL",
        "PL" to "PL",
        "SV" to "SE",
        "DA" to "DK",
        "NO" to "NO",
        "FI" to "FI",
        "IS" to "IS",
        "EL" to "GR",
        "TR" to "TR",
        "RU" to "RU",
        "PT" to "PT",
        "AR" to "AR",
        "HI" to "IN",
        "TA" to "IN",
        "TE" to "IN",
        "ML" to "IN",
        "KN" to "IN",
        "PA" to "IN",
        "MR" to "IN",
        "GU" to "IN",
        "BN" to "BD",
        "UR" to "PK",
        "FA" to "IR",
        "SQ" to "AL",
        "KU" to "KU",
        "HE" to "IL",
        "RO" to "RO",
        "BG" to "BG",
        "CS" to "CZ",
        "SK" to "SK",
        "HU" to "HU",
        "HR" to "HR",
        "SR" to "SR",
        "SL" to "SI",
        "MK" to "MK",
        "UK_" to "UA",
        "JA" to "JP",
        "KO" to "KR",
        "ZH" to "CN",
        "TH" to "TH",
        "VI" to "VN",
        "TL" to "PH",
        "SO" to "SO",
        "AF" to "ZA",
        "EX" to "EXYU",
        "SC" to "SC"
    )

    /**
     * Lists candidate language codes, in order, for each of four country codes; for example "CH"
     * gives DE, then FR, then IT.
     */
    val langPrefixLanguageCandidates: Map<String, List<String>> = mapOf(
        "IN" to listOf("HI", "TA", "TE", "ML", "KN", "PA", "MR", "BN", "GU"),
        "CA" to listOf("EN", "FR"),
        "BE" to listOf("NL", "FR"),
        "CH" to listOf("DE", "FR", "IT")
    )

    /**
     * languageOf uses this map when a browse key has no ':LANGUAGE' part; a country missing here
     * falls back to "EN".
     */
    val defaultLanguageByCountry = mapOf(
        "US" to "EN", "UK" to "EN", "CA" to "EN", "AU" to "EN", "IE" to "EN", "NZ" to "EN",
        "ES" to "ES", "MX" to "ES", "LA" to "ES",
        "DE" to "DE", "AT" to "DE", "CH" to "DE",
        "FR" to "FR", "BE" to "NL",
        "IT" to "IT", "NL" to "NL", "PL" to "PL",
        "SE" to "SV", "DK" to "DA", "NO" to "NO", "FI" to "FI", "IS" to "IS", "SC" to "SV",
        "GR" to "GR", "CY" to "GR",
        "TR" to "TR", "RU" to "RU",
        "PT" to "PT", "BR" to "PT",
        "AR" to "AR",
        "IN" to "HI",
        "PK" to "PK",
        "BD" to "BN",
        "IR" to "IR",
        "AL" to "AL",
        "KU" to "KU",
        "IL" to "IL",
        "RO" to "RO", "BG" to "BG",
        "CZ" to "CZ", "SK" to "SK",
        "HU" to "HU", "HR" to "HR",
        "SR" to "SR", "BA" to "SR",
        "MK" to "MK",
        "SI" to "SL",
        "EXYU" to "SR",
        "UA" to "UA",
        "AFR" to "EN", "ZA" to "EN",
        "NG" to "EN",
        "ASIA" to "EN", "PH" to "PH",
        "JP" to "JA", "KR" to "KO",
        "CN" to "ZH",
        "ID" to "ID", "TH" to "TH",
        "VN" to "VI", "SO" to "SO",
        "MA" to "AR", "EG" to "AR",
        "SA" to "AR", "AE" to "AR",
        "LB" to "AR", "IQ" to "AR",
        "PE" to "ES", "EC" to "ES", "GT" to "ES", "HN" to "ES", "NI" to "ES",
        "PAN" to "ES", "DO" to "ES", "UY" to "ES", "VE" to "ES", "SLV" to "ES", "PRI" to "ES",
        "CR" to "ES", "CO" to "ES", "CL" to "ES", "BO" to "ES", "ARG" to "ES",
        "CB" to "EN",
        "ME" to "SR",
        "MY" to "MS",
        "TW" to "ZH",
        "AF" to "FA",
        "LV" to "LV",
        "AM" to "HY",
        "LT" to "LT",
        "AZ" to "AZ",
        "HK" to "ZH",
        "KZ" to "KK",
        "GE" to "KA",
        "UZ" to "UZ",
        "MT" to "MT",
        "ET" to "AM",
        "MU" to "FR",
        "ER" to "TI",
        "NP" to "NE",
        "LK" to "SI",
        "HT" to "FR",
        "SY" to "AR",
        "JO" to "AR",
        "KW" to "AR",
        "QA" to "AR",
        "TUN" to "AR",
        "DZ" to "AR",
        "LY" to "AR",
        "SD" to "AR",
        "PS" to "AR",
        "BHR" to "AR",
        "OM" to "AR",
        "YE" to "AR",
        "SG" to "EN",
        "LU" to "FR",
        "TZ" to "SW",
        "PY" to "ES",
        "AW" to "ES",
        "UG" to "EN",
        "SN" to "FR",
        "GH" to "EN",
        "KE" to "EN"
    )

    /**
     * countryFromPrefix tries these case-insensitive whole-word patterns in list order and returns
     * the code of the first match. The Bolivia pattern comes first and also matches the short
     * words "BOL" and "BO".
     */
    val countryNamePatterns: List<Pair<Regex, String>> = listOf(
        """(?i)\b(BOLIVIA|BOL|BO)\b""".toRegex() to "BO",
        """(?i)\b(PARAGUAY|PY)\b""".toRegex() to "PY",
        """(?i)\bARUBA\b""".toRegex() to "AW",
        """(?i)\bURUGUAY\b""".toRegex() to "UY",
        """(?i)\bCHILE\b""".toRegex() to "CL",
        """(?i)\bVENEZUELA\b""".toRegex() to "VE",
        """(?i)\bECUADOR\b""".toRegex() to "EC",
        """(?i)\bHONDURAS\b""".toRegex() to "HN",
        """(?i)\bGUATEMALA\b""".toRegex() to "GT",
        """(?i)\bSALVADOR\b""".toRegex() to "SLV",
        """(?i)\bPANAMA\b""".toRegex() to "PAN",
        """(?i)\bCOSTA RICA\b""".toRegex() to "CR",
        """(?i)\bNICARAGUA\b""".toRegex() to "NI",
        """(?i)\bPERU\b""".toRegex() to "PE",
        """(?i)\bCOLOMBIA\b""".toRegex() to "CO",
        """(?i)\bDOMINICAN\w*\b""".toRegex() to "DO",
        """(?i)\bPUERTO RICO\b""".toRegex() to "PRI",
        """(?i)\bUGANDA\b""".toRegex() to "UG",
        """(?i)\bSENEGAL\b""".toRegex() to "SN",
        """(?i)\bGHANA\b""".toRegex() to "GH",
        """(?i)\bNIGERIA\b""".toRegex() to "NG",
        """(?i)\bKENYA\b""".toRegex() to "KE"
    )

    /**
     * countryFromPrefix looks this map up with the uppercased letters captured by
     * langPrefixPattern, so "uga: News" gives "UG"; only 2 to 4 letter keys can ever be reached.
     */
    val iso3ToCountryCode: Map<String, String> = mapOf(
        "UGA" to "UG", "NIG" to "NG", "GHA" to "GH", "SEN" to "SN", "KEN" to "KE",
        "TAN" to "TZ", "ETH" to "ET", "SOM" to "SO", "ERI" to "ER", "MU" to "MU",
        "RD" to "DO", "BAN" to "BD", "SRI" to "LK", "ARM" to "AM", "HT" to "HT",
        "PY" to "PY", "BO" to "BO"
    )

    /**
     * Captures 2 to 4 letters at the start, after optional spaces, when they are followed by ':'
     * or '|'. Digits and a '-' separator do not match, unlike slashPrefixPattern and
     * prefixPattern.
     */
    val langPrefixPattern = Regex("^\\s*([A-Za-z]{2,4})\\s*[:|]\\s*")

    val qualityTags = setOf("8K", "4K", "FOR", "TS", "WT", "RX", "MC", "XXX", "SU")
    val sportBrands = listOf("BEIN", "TOD SPORT")
    /**
     * Pairs an uppercase brand substring with a country code; "BEIN" and "TOD SPORT" also appear
     * in sportBrands.
     */
    val channelBrandHints: List<Pair<String, String>> = listOf(
        "DSTV" to "ZA",
        "AZAM" to "TZ",
        "YUPP" to "IN",
        "BEIN" to "QA",
        "TOD SPORT" to "QA",
        "ALWAN" to "QA",
        "STARZ" to "AE",
        "WATCH IT" to "EG"
    )
    /**
     * Pairs uppercase name fragments with African country codes; both "ETHIOPIA" and "ETHOPIA" map
     * to "ET", so either spelling is covered.
     */
    val africaNameHints: List<Pair<String, String>> = listOf(
        "SOMALI" to "SO",
        "ETHIOPIA" to "ET",
        "ETHOPIA" to "ET",
        "ERITREA" to "ER",
        "MAURITIUS" to "MU",
        "NIGERIA" to "NG",
        "GHANA" to "GH",
        "KENYA" to "KE",
        "SOUTH AFRICA" to "ZA"
    )
    /**
     * Pairs uppercase fragments with Asian country codes. "PHILIPPIN" is a stem, so a substring
     * test catches both "PHILIPPINES" and "PHILIPPINE", and "SINHALA" names a language rather than
     * a country.
     */
    val asiaNameHints: List<Pair<String, String>> = listOf(
        "PAKISTAN" to "PK",
        "NEPAL" to "NP",
        "BANGLADESH" to "BD",
        "SINHALA" to "LK",
        "SRI LANKA" to "LK",
        "SINGAPORE" to "SG",
        "MALAYSIA" to "MY",
        "INDONESIA" to "ID",
        "THAILAND" to "TH",
        "VIETNAM" to "VN",
        "PHILIPPIN" to "PH",
        "KOREA" to "KR",
        "JAPAN" to "JP"
    )
    /**
     * Pairs Arabic-script and uppercase Latin fragments with country codes. Several Latin entries
     * are stems, such as "PALESTIN" and "TUNIS", so a substring test also catches their longer
     * forms.
     */
    val arabicNameHints: List<Pair<String, String>> = listOf(
        "مصر" to "EG",
        "EGYPT" to "EG",
        "السعود" to "SA",
        "SAUDI" to "SA",
        // Accept both common spellings (الإمارات and الامارات).
        "الإمارات" to "AE",
        "الامارات" to "AE",
        "EMIRATES" to "AE",
        "UAE" to "AE",
        "لبنان" to "LB",
        "LEBANON" to "LB",
        "العراق" to "IQ",
        "IRAQ" to "IQ",
        "المغرب" to "MA",
        "MOROCCO" to "MA",
        "سوريا" to "SY",
        "سورية" to "SY",
        "SYRIA" to "SY",
        "الأردن" to "JO",
        "الاردن" to "JO",
        "JORDAN" to "JO",
        "الكويت" to "KW",
        "KUWAIT" to "KW",
        "قطر" to "QA",
        "QATAR" to "QA",
        "تونس" to "TUN",
        "TUNIS" to "TUN",
        "الجزائر" to "DZ",
        "ALGERIA" to "DZ",
        "ليبيا" to "LY",
        "LIBYA" to "LY",
        "السودان" to "SD",
        "SUDAN" to "SD",
        "فلسطين" to "PS",
        "PALESTIN" to "PS",
        "البحرين" to "BHR",
        "BAHRAIN" to "BHR",
        "عمان" to "OM",
        "OMAN" to "OM",
        "اليمن" to "YE",
        "YEMEN" to "YE",
    )

    /**
     * Splits "CODE<sep>rest", where CODE is 2 to 5 letters or digits and sep is '|', ':' or '-'.
     * For example "DE: Sport 1" gives the groups "DE" and "Sport 1". Unlike slashPrefixPattern,
     * the code cannot contain '/'.
     */
    val prefixPattern = Regex("^\\s*([A-Za-z0-9]{2,5})\\s*[|:\\-]\\s*(.*)$")

    /**
     * Pairs uppercase fragments with Latin American country codes; "VENEZ" is a stem, and "MEXICO"
     * maps to "MX".
     */
    val cityCountryHints: List<Pair<String, String>> = listOf(
        "COLOMBIA" to "CO",
        "COSTA RICA" to "CR",
        "ECUADOR" to "EC",
        "GUATEMALA" to "GT",
        "HONDURAS" to "HN",
        "NICARAGUA" to "NI",
        "PERU" to "PE",
        "CHILE" to "CL",
        "PANAMA" to "PAN",
        "DOMINICANA" to "DO",
        "URUGUAY" to "UY",
        "VENEZ" to "VE",
        "SALVADOR" to "SLV",
        "PUERTO RICO" to "PRI",
        "BOLIVIA" to "BO",
        "ARGENTINA" to "ARG",
        "MEXICO" to "MX"
    )

    /**
     * countryFromName tries these in list order after the prefix step, and the first match wins,
     * so a name containing both "ENGLISH" and "FRENCH" maps to "US". The Greek, Arabic and
     * Cyrillic entries also match any single character from those Unicode blocks, anywhere in the
     * name and without word boundaries.
     */
    val languageHints: List<Pair<Regex, String>> = listOf(
        """(?i)\b(HINDI|TAMIL|TELUGU|MALAYALAM|KANNADA|PUNJABI|MARATHI|GUJARATI|INDIA|INDIAN|BOLLYWOOD)\b""".toRegex() to "IN",
        """(?i)\b(BENGALI|BANGLA)\b""".toRegex() to "BD",
        """(?i)\b(PORTUGUESE|PORTUGAL)\b""".toRegex() to "PT",
        """(?i)\b(BRASIL|BRAZIL)\b""".toRegex() to "BR",
        """(?i)\b(ENGLISH)\b""".toRegex() to "US",
        """(?i)\b(GERMAN[Y]?|DEUTSCH\w*)\b""".toRegex() to "DE",
        """(?i)\b(FRENCH|FRANCE)\b""".toRegex() to "FR",
        """(?i)\b(SPANISH|ESPA\w+|CASTELLANO)\b""".toRegex() to "ES",
        """(?i)\b(LATINO)\b""".toRegex() to "LA",
        """(?i)\b(ITALIAN[O]?|ITALIA)\b""".toRegex() to "IT",
        """(?i)\b(DUTCH|NEDERLAND\w*)\b""".toRegex() to "NL",
        """(?i)\b(POLISH|POLSKA|POLSKI\w*)\b""".toRegex() to "PL",
        """(?i)\b(TURKISH|TURK\w*)\b""".toRegex() to "TR",
        """(?i)\b(GREEK|GREECE)\b|[\u0370-\u03FF]""".toRegex() to "GR",
        """(?i)\b(ARABIC)\b|[\u0600-\u06FF]""".toRegex() to "AR",
        """(?i)\b(RUSSIAN)\b|[\u0400-\u04FF]""".toRegex() to "RU",
        """(?i)\b(PERSIAN|IRAN(?:IAN)?|FARSI)\b""".toRegex() to "IR",
        """(?i)\b(ALBANIA[N]?|SHQIP\w*)\b""".toRegex() to "AL",
        """(?i)\b(KURDISH|KURDI)\b""".toRegex() to "KU",
        """(?i)\b(PAKISTAN[I]?|URDU)\b""".toRegex() to "PK",
        """(?i)\b(SWEDISH|SVENSK\w*)\b""".toRegex() to "SE",
        """(?i)\b(DANISH|DANSK\w*)\b""".toRegex() to "DK",
        """(?i)\b(NORWEGIAN|NORSK\w*)\b""".toRegex() to "NO",
        """(?i)\b(NORDIC|SCANDINAVIAN)\b""".toRegex() to "SC",
        """(?i)\b(SOMALI[A]?)\b""".toRegex() to "SO"
    )

    /**
     * These are the codes for which flagUrl returns a path. A code that countryNames knows but
     * that is absent here, such as "CB", gets null.
     */
    val flagCodes: Set<String> = setOf(
        "AE", "AFR", "AL", "AR", "ASIA", "AT", "AU", "BA", "BD", "BE", "BG", "BR", "CA", "CH",
        "CL", "CN", "CO", "CY", "CZ", "DE", "DK", "EG", "ES", "EXYU", "FI", "FR", "GH", "GR",
        "HR", "HU", "ID", "IE", "IL", "IN", "IQ", "IR", "IS", "IT", "JP", "KE", "KR", "KU",
        "LA", "LB", "MA", "MK", "MX", "NG", "NL", "NO", "NZ", "PH", "PK", "PL", "PT", "RO",
        "RU", "SA", "SC", "SE", "SI", "SK", "SO", "SR", "TH", "TR", "UA", "UK", "US", "VN",
        "ZA",
        "PE", "EC", "GT", "HN", "NI", "PAN", "DO", "UY", "VE", "SLV", "PRI", "CR", "CO", "CL",
        "BO", "ARG", "ME", "MY", "TW", "AF", "LV", "AM", "LT", "AZ", "HK", "KZ", "GE", "UZ",
        "MT", "ET", "MU", "ER", "NP", "LK", "HT", "SY", "JO", "KW", "QA", "TUN", "DZ", "LY",
        "SD", "PS", "BHR", "OM", "YE", "SG", "LU", "TZ", "PY", "AW", "UG", "SN"
    )

    fun isKnownCountry(code: String): Boolean = countryNames.containsKey(code)
    /**
     * Region groups such as "ASIA" pass isKnownCountry but fail here.
     */
    fun isDisplayableCountry(code: String): Boolean = isKnownCountry(code) && code !in regionGroups

    fun flagUrl(key: String): String? {
        val flagKey = baseKey(key)
        return if (flagKey in flagCodes) "file:///android_asset/flags/$flagKey.png" else null
    }

    fun normalizeCodes(token: String): String? {
        // Each '/'-separated token is resolved as an alias first, then as a known country, then as
        // the default country of a language; a token matching none of these is dropped. For
        // example "gb/en/xx" resolves to "UK" and "US" while "xx" is dropped, and "GB/UK"
        // collapses to "UK".
        val parts = token.uppercase().split('/')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { code ->
                legacyCountryAliases[code]
                    ?: if (isKnownCountry(code)) code else defaultCountryByLanguage[code]
            }
            .distinct()
        // The codes are joined with ',' rather than '/', so "uk/pl" returns "UK,PL"; the result is
        // null when no token resolved.
        return if (parts.isEmpty()) null else parts.joinToString(",")
    }

    fun countryFromName(rawName: String): String? {
        // The first alternative needs a composite "A/B" code followed by whitespace and fills
        // group 1; the second needs a '|', ':' or '-' separator and fills group 2. For example
        // "UK/PL Movies" gives group 1 "UK/PL", and "FR| News" gives group 2 "FR".
        val slashMatch = slashPrefixPattern.find(rawName)
        if (slashMatch != null) {
            // In any match only one of the two groups is set; groupValues gives "" for the other,
            // so the non-empty one is taken.
            val code = (if (slashMatch.groupValues[1].isNotEmpty()) slashMatch.groupValues[1] else slashMatch.groupValues[2])
            val normalized = normalizeCodes(code)
            // If none of the prefix's tokens resolve, the code falls through to the language hints
            // instead of returning null.
            if (normalized != null) return normalized
        }
        // The hints scan the whole name, prefix included.
        for ((regex, code) in languageHints) {
            if (regex.containsMatchIn(rawName)) return code
        }
        return null
    }

    // Maps a short code prefix (e.g. "UGA:") to a country; otherwise looks for a
    // country name after the first ':' (or in the whole name when there is none).
    fun countryFromPrefix(name: String): String? {
        val langMatch = langPrefixPattern.find(name)
        if (langMatch != null) {
            val lang3 = langMatch.groups[1]?.value?.uppercase()
            // Only prefixes listed in iso3ToCountryCode count here; any other prefix, such as
            // "DE:", falls through to the name patterns.
            val mapped = lang3?.let { iso3ToCountryCode[it] }
            if (mapped != null) return mapped
        }
        // The text after the first ':' is searched, or the whole name when there is no ':'. For
        // example "Sports: Peru TV" searches " Peru TV" and returns "PE"; a '|' prefix stays
        // inside the searched text.
        val prefix = name.substringAfter(':', name)
        for ((regex, code) in countryNamePatterns) {
            if (regex.containsMatchIn(prefix)) return code
        }
        return null
    }

    fun candidatesFor(key: String): List<String> {
        // "IN:TA" gives ["TA", "IN"], language before country; a plain "IN" gives just ["IN"].
        return if (':' in key) {
            listOf(languageOf(key), baseKey(key))
        } else {
            listOf(baseKey(key))
        }
    }

    fun countriesFor(code: String): List<String> {
        val normalized = code.uppercase()
        // A key with ':' or a code already in countryNames comes back unchanged in a one-element
        // list. Any other code is treated as a language: "en" gives ["US"], "ta" gives ["IN:TA"],
        // "fa" gives ["IR"] through defaultCountryByLanguage, and an unknown code gives an empty
        // list.
        if (':' in normalized) return listOf(normalized)
        if (isKnownCountry(normalized)) return listOf(normalized)
        return when (normalized) {
            "EN" -> listOf("US")
            "ES" -> listOf("ES", "MX", "LA")
            "PT" -> listOf("PT", "BR")
            "HI", "TA", "TE", "ML", "KN", "PA", "MR", "GU" -> listOf("IN:$normalized")
            else -> defaultCountryByLanguage[normalized]?.let { listOf(it) } ?: emptyList()
        }
    }

    // ── Browse-key aliases ───────────────────────────────────────────────

    fun alternateCodes(lens: List<String>): ArrayList<String> {
        // lens.first() throws on an empty list, so callers must pass at least one key. For example
        // ["US", "IN:TA", "UK", "IN"]: the languages after the first key are TA, EN and HI, and
        // dropping EN, the first key's language, leaves [TA, HI].
        val firstLanguage = languageOf(lens.first())
        return lens.drop(1)
            .map { languageOf(it) }
            .distinct()
            .filterTo(ArrayList()) { it != firstLanguage }
    }

    // ── Browse-key selection ─────────────────────────────────────────────

    fun loadBrowseKeys(context: Context, kind: String): List<String> {
        // The keys are stored as one comma-separated string under "browse.keys.<kind>". A missing
        // entry reads as "", which splits into one blank piece that the filter removes, giving an
        // empty list. Pieces are not trimmed, so " US" keeps its space.
        val prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        return prefs.getString("browse.keys.$kind", "")
            ?.split(',')
            ?.filter { it.isNotBlank() }
            ?: emptyList()
    }

    fun findMatchingKey(key: String, available: Collection<String>): String {
        if (key in available) return key
        val language = languageOf(key)
        // First try the preferred country for this language.
        val preferred = defaultCountryByLanguage[language]
        // Example: the key "IE" with available ["UK", "US"] has language EN, and its preferred
        // country "US" is returned. With only ["UK"], the first EN key "UK" is returned; with
        // neither, "IE" comes back unchanged. An available key with a ':LANG' part never equals
        // preferred, because preferred is a bare country code.
        return available.firstOrNull { it == preferred }
            // Fall back to any available key with the same language, else keep the key.
            ?: available.firstOrNull { languageOf(it) == language }
            ?: key
    }

    // ── Browse-key comparison ────────────────────────────────────────────

    // Browse keys are "COUNTRY" or "COUNTRY:LANGUAGE".
    fun languageOf(key: String): String =
        key.substringAfter(':', "").ifEmpty {
            // Only a non-empty part after ':' counts as the language, so "US:" and "US" both give
            // EN, and an unknown country such as "XX" also gives EN.
            defaultLanguageByCountry[baseKey(key)] ?: "EN"
        }

    /**
     * For example "fa" gives "IR", "hi" gives "IN:HI", and an unknown code gives null.
     */
    fun primaryCountry(code: String): String? =
        countriesFor(code).firstOrNull()

    fun filterByLanguage(lang: String, availableKeys: List<String>, available: Collection<String>): List<String> {
        // Matching keys from availableKeys that are also in available come first, in availableKeys
        // order, followed by the rest of available with that language; distinct keeps the first
        // occurrence of each. For example lang EN, availableKeys [UK, US] and available [US, AU]
        // give [US, US, AU], which becomes [US, AU].
        return availableKeys
            .filter { languageOf(it) == lang && it in available }
            .let { it + available.filter { key -> languageOf(key) == lang } }
            .distinct()
    }

    /**
     * The key is labelled by its language, not its country: the map is looked up with
     * languageOf(key), and the raw language code is shown when the map has no entry.
     */
    fun displayCountryName(key: String): String =
        TOP_TITLE_NARRATION_CODE_MAP[languageOf(key)] ?: languageOf(key)

    /**
     * Returns the text before the first ':', or the whole key when there is none.
     */
    fun baseKey(key: String): String =
        key.substringBefore(':')

    // ── Browse-key display names ─────────────────────────────────────────

    fun toDisplayCode(code: String): String =
        TOP_TITLE_NARRATION_CODE_MAP[code] ?: code

    @JvmStatic
    fun displayName(key: String): String {
        val cc = baseKey(key)
        // An unknown country code is shown as the code itself.
        val country = countryNames[cc] ?: cc
        return if (':' in key) {
            // For example "IN:TA" shows "India · " followed by the mapped label for TA, or "TA"
            // itself. A key without ':' shows only the country name, even though languageOf would
            // supply a default language.
            val lang = TOP_TITLE_NARRATION_CODE_MAP[languageOf(key)] ?: languageOf(key)
            "$country · $lang"
        } else {
            country
        }
    }
}
