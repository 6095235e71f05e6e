package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/**
 * Persisted list of lens region keys. The first key is the primary region;
 * [lensVersion] is incremented on every save.
 */
object LensRegions {
    private const val SHARED_PREFS_NAME = "ui"
    private const val LABEL_KEY = "lens.keys"       // comma-separated list of primary region keys
    val lensVersion = mutableStateOf(0)

    /** [lensVersion] as the region handlers read it: a counter that every save bumps. */
    @JvmField val state = MutableCounter(lensVersion)
    private const val LEGACY_LABEL_KEY = "lens.langs"

    fun currentRegionLabel(c: Context): String = CountryCodes.languageOf(currentRegion(c))
    fun saveRegions(c: Context, list: ArrayList<String>) {
        // Unknown keys are dropped, and distinct keeps first occurrences so the front key stays
        // primary. An empty result falls back to "US".
        val valid = list.mapNotNull { CountryCodes.primaryCountry(it) }.distinct()
            .ifEmpty { listOf("US") }
        c.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(LABEL_KEY, valid.joinToString(",")).apply()
        // apply updates the in-memory preferences at once, so a loadRegions right after this call
        // already sees the new list.
        lensVersion.value++
    }

    /**
     * first() cannot fail because loadRegions always returns at least "US".
     */
    fun currentRegion(c: Context): String = loadRegions(c).first()

    /** Selects [code] as the primary region (see [setPrimaryRegion]); the saved regions after it. */
    @JvmStatic
    fun selectRegion(c: Context, code: String): List<String> = setPrimaryRegion(c, code)

    /** Moves the primary region of [code] to the front of the list. */
    fun setPrimaryRegion(c: Context, code: String): List<String> {
        val primary = CountryCodes.primaryCountry(code) ?: return loadRegions(c)
        val labels = ArrayList(loadRegions(c))
        // Remove-then-insert keeps the key only once: [DE, FR, US] with US becomes [US, DE, FR].
        labels.remove(primary)
        labels.add(0, primary)
        saveRegions(c, labels)
        return loadRegions(c)
    }

    @JvmStatic
    fun toggleRegion(c: Context, code: String): List<String> {
        val primary = CountryCodes.primaryCountry(code) ?: return loadRegions(c)
        val labels = ArrayList(loadRegions(c))
        if (labels.contains(primary)) {
            // Neither the primary region nor the only remaining region can be toggled off.
            if (labels.size > 1 && primary != labels.first()) labels.remove(primary)
        } else {
            // A newly enabled region is appended, so the primary region is unchanged.
            labels.add(primary)
        }
        saveRegions(c, labels)
        return loadRegions(c)
    }

    /**
     * Loads the saved region keys, dropping keys that can no longer be displayed.
     * Falls back to "US" when nothing valid is left.
     */
    fun loadRegions(c: Context): List<String> {
        val sp = c.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        val keyLabel = sp.getString(LABEL_KEY, null)
        if (keyLabel != null) {
            val cleaned = keyLabel.split(',').mapNotNull { CountryCodes.primaryCountry(it) }.distinct()
            val safe = cleaned.filter { CountryCodes.isDisplayableCountry(CountryCodes.baseKey(it)) }
            val result = safe.ifEmpty { listOf("US") }
            // Rewrites only when keys were filtered out or the fallback applied. Duplicates alone
            // never trigger a rewrite because distinct runs before the comparison.
            if (result != cleaned) {
                sp.edit().putString(LABEL_KEY, result.joinToString(",")).apply()
                val rs = result.toSet()
                val dropped = if (rs.isEmpty()) cleaned else cleaned.filter { it !in rs }
                AppLogger.log("lens: region keys retired $dropped")
            }
            return result
        }
        // No region list saved yet: migrate from the legacy language list.
        val oldLangs = sp.getString(LEGACY_LABEL_KEY, null)
        // With no legacy list either, migration starts from "EN".
        val langs: List<String> = oldLangs?.split(',')?.filter { !it.isBlank() }
            ?: listOf("EN")

        // An unknown alias is passed on as the raw code.
        val migrated = langs.flatMap { l -> CountryCodes.countriesFor(LanguageUtil.normalizeLanguage(l) ?: l) }
            .distinct()
        val result = migrated.ifEmpty { listOf("US") }
        // Once written, later calls take the saved-list branch above.
        sp.edit().putString(LABEL_KEY, result.joinToString(",")).apply()
        AppLogger.log("lens migrated: ${langs.joinToString(",")} -> ${result.joinToString(",")}")
        return result
    }
}
