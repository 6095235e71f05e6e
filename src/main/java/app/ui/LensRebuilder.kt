package app.ui

import android.content.Context
import app.catalog.MixedFunction
import app.logging.LogUtils
import x2.performSuspending

/**
 * The lens-rebuild maintenance pass: marker-gated one-time library fills,
 * then the keyed-row repair, shelf and hero rebuilds, channel curation and
 * the country-card cache. A failing step is logged and the next step still
 * runs.
 */
class LensRebuilder(private val context: Context) {
  suspend fun run() {
    val started = System.currentTimeMillis()
    val dao = DatabaseSnapshot.getDatabase(context).getDao()
    val prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE)

    // Country-fill the live categories once; the marker is written only on success.
    if (prefs.getInt("live.country.filled", 0) < 3) {
      val tagged = runCatching { MovieStore.fillCountries(dao, "live") }
      if (tagged.isSuccess) {
        val taggedRows = tagged.getOrThrow()
        prefs.edit().putInt("live.country.filled", 3).apply()
        AppLogger.log("live categories country-filled: $taggedRows")
      }
      // On failure the marker stays below 3, so the fill is retried on the next pass.
      tagged.exceptionOrNull()?.let {
        LogUtils.warn("live country fill FAIL ", it.message?.take(60))
      }
    }

    var filled = false

    // Quality re-read from categories, marker-gated so it runs once. Any
    // changed title triggers a requalify pass.
    if (prefs.getInt("quality.filled", 0) < 2) {
      val qr = runCatching { MovieStore.requalifyQualities(context) }
      if (qr.isSuccess) {
        val n = qr.getOrThrow()
        // The marker is written before the follow-up requalify, so a failing follow-up is not
        // retried.
        prefs.edit().putInt("quality.filled", 2).apply()
        AppLogger.log("quality re-read from categories: changed=$n")
        if (n > 0) {
          filled = true
          // A failure here is swallowed without logging.
          runCatching { MovieStore.requalify(context, "post-requalify") }
        }
      }
      qr.exceptionOrNull()?.let {
        LogUtils.warn("requalify FAIL ", it.message?.take(60))
      }
    }

    // One-time library fills.
    if (prefs.getInt("v0101.filled", 0) < 3) {
      // Set before the fills run and regardless of whether they succeed, so shelves resolve online
      // after any attempt.
      filled = true
      runCatching {
        performSuspending(dao.db, false, true, MixedFunction(2))
      }.onSuccess { n -> AppLogger.log("junk live rows removed: $n") }
        .onFailure { LogUtils.warn("junk live rows FAIL ", it.message?.take(60)) }
      runCatching {
        // The logged count is the sum of both calls.
        performSuspending(dao.db, false, true, MixedFunction(4)) as Int +
                          performSuspending(dao.db, false, true, MixedFunction(1)) as Int
      }.onSuccess { n -> AppLogger.log("Panama tag repaired: $n rows") }
        .onFailure { LogUtils.warn("Panama tag repair FAIL ", it.message?.take(60)) }
      val liveTagged = runCatching { MovieStore.fillChannelCountries(context, dao) }
      if (liveTagged.isSuccess) {
        AppLogger.log("live channel countries filled: ${liveTagged.getOrThrow()}")
      }
      liveTagged.exceptionOrNull()?.let {
        LogUtils.warn("live channel countries FAIL ", it.message?.take(60))
      }
      runCatching { MovieStore.fillAnimeStamps(context) }.exceptionOrNull()?.let {
        LogUtils.warn("anime stamp FAIL ", it.message?.take(60))
      }
      // Don't mark the one-time fill done on an empty library; stamp only
      // once it holds rows.
      val haveRows = runCatching {
        performSuspending(dao.db, true, false, MixedFunction(6)) as Int
      }.getOrElse { 0 } > 0
      if (haveRows) {
        prefs.edit().putInt("v0101.filled", 3).apply()
      } else {
        AppLogger.log("v0101 fill: empty library, stamp kept")
      }
    }

    val copiesRepair = runCatching { ReleaseLabels.backfillCopies(context) }
    copiesRepair.exceptionOrNull()?.let {
      LogUtils.warnDetail("copies backfill FAIL ", LogUtils.describe(it), " ", it.message?.take(80))
    }

    val copyTag = runCatching { CopyBackfiller.backfill(context) }
    // If the copy backfill throws, its signature counts as "?" for the fingerprint comparison
    // below.
    val mkt = copyTag.getOrDefault("?")
    // Fingerprint gate: skip the keyed-row repair when the catalog
    // signature is unchanged.
    val lastMkt = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getString("shelf.keyed.sig", "") ?: ""
    if (mkt == lastMkt) {
      AppLogger.log("lens rebuild: repair SKIP (catalog unchanged $mkt)")
    } else {
      val repair = runCatching { MovieStore.repairKeyedRows(dao) }
      repair.exceptionOrNull()?.let {
        LogUtils.warnDetail("lens rebuild repair FAIL ", LogUtils.describe(it), " ", it.message?.take(80))
      }
    }

    val shelfResolve = runCatching {
      // Shelves resolve with isOffline = true unless a requalify changed titles or the one-time
      // fills ran in this pass (filled = true).
      CopyBackfiller.backfillShelves(context, shelfDispatcher = DispatchLambda(21), -1, isOffline = !filled)
    }
    shelfResolve.exceptionOrNull()?.let {
      LogUtils.warn("lens rebuild shelves FAIL ", it.message?.take(60))
    }

    val heroesRebuild = runCatching { MovieStore.rebuildHeroes(context, dao, DispatchLambda(22)) }
    heroesRebuild.exceptionOrNull()?.let {
      LogUtils.warn("lens rebuild heroes FAIL ", it.message?.take(60))
    }

    // Channel curation. A pending "curation.force.once" flag forces a full
    // rebuild; the flag is cleared only after a successful pass.
    val force = prefs.getBoolean("curation.force.once", false)
    val curation = runCatching {
      LookupManager().curateChannels(context, dao, DispatchLambda(23)::invoke, force)
    }
    curation.exceptionOrNull()?.let {
      LogUtils.warn("lens rebuild curation FAIL ", it.message?.take(60))
    }
    // When curation throws, the force flag stays set, so the next pass forces the rebuild again.
    if (curation.isSuccess && force) {
      prefs.edit().remove("curation.force.once").apply()
      AppLogger.log("curation force-rebuilt (canon change)")
    }

    runCatching { CountryCards.loadCountryCards(context) }
      .onFailure { LogUtils.warn("country cards FAIL ", it.message?.take(60)) }

    // Cleared after every step has run, even when some of them failed.
    LanguageUtil.clearLensRebuildFlag(context)
    AppLogger.log("lens rebuild DONE lens=${LensRegions.loadRegions(context).joinToString(",")} ms=${System.currentTimeMillis() - started}")
  }
}
