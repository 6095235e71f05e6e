/*
 * Derives an ordered list of logo pack names from the country codes and stores it in
 * LogoVault.packNames. It then fetches and unzips each offered pack that lacks an .ok marker, and
 * reloads LogoVault. Nothing happens unless BrainApi.isLicenseReady() is true.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.zip.ZipInputStream

/** Downloads the missing logo packs for the given country codes plus the international pack, then reloads the logos. */
class LogoPackDownloader(
  private val codes: List<String>,
  private val context: Context
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!BrainApi.isLicenseReady()) return
    val toDownload = mutableListOf<String>()
    for (code in codes) {
      val countries = LogoVault.countries[code] ?: emptyList()
      val head = countries.takeWhile { !it.startsWith("world-") }
      // Skipped codes get no io- pack; other unmapped codes count only if they are two letters
      // long.
      val isoCode = if (KeyUtils.skipCodes.contains(code)) null else when (code) {
        "UK" -> "uk"
        "SLV" -> "sv"
        "PRI" -> "pr"
        "TUN" -> "tn"
        "BHR" -> "bh"
        "ARG" -> "ar"
        "SR" -> "rs"
        "PAN" -> "pa"
        else -> code.lowercase().takeIf { it.length == 2 }
      }
      val intl = if (isoCode != null) listOf("io-$isoCode") else emptyList()
      // the "io-" pack goes right before the first "world-" pack
      val rest = countries.drop(head.size)
      // For code ES with countries [a, world-b], this adds a, io-es, world-b.
      toDownload += head + intl + rest
    }
    // The international pack always comes first, and distinct keeps the first occurrence of names
    // shared across codes.
    val packs = listOf("international").plus(toDownload).distinct()
    LogoVault.packNames = packs

    var hits = 0
    // If listing fails, the set is empty and every pack is skipped.
    val existing = runCatching { BrainApi.listSellerCodes() }.getOrElse { emptySet<String>() }
    for (code in packs) {
      if (code !in existing) continue
      val dir = File(File(context.filesDir, "logos"), code)
      // .ok is written only after a full extraction, so a pack whose unzip failed is fetched again
      // on the next run.
      if (File(dir, ".ok").exists()) continue
      val t0 = System.currentTimeMillis()
      val tmp = File(context.cacheDir, "logos-$code.zip")
      val ok = BrainApi.download("/v1/logos/$code.zip", tmp)
      if (!ok) { AppLog.log("logo pack $code: download FAIL"); continue }
      try {
        dir.mkdirs()
        ZipInputStream(tmp.inputStream().buffered()).use { zis ->
          var count = 0
          var e = zis.nextEntry
          while (e != null) {
            val name = e.name
            // Only top-level png files are extracted; entries with a path are skipped.
            if (!e.isDirectory && name.endsWith(".png") && !name.contains('/')) {
              File(dir, name).outputStream().use { out -> zis.copyTo(out) }
              count++
            }
            zis.closeEntry()
            e = zis.nextEntry
          }
          File(dir, ".ok").writeText(count.toString())
          AppLog.log("logo pack $code: $count logos ms=${System.currentTimeMillis() - t0}")
        }
        hits++
      } catch (e: Throwable) {
        AppLog.log("logo pack $code: unzip FAIL ${e.message?.take(60)}")
      }
      tmp.delete()
    }
    // Logos are also reloaded when nothing was fetched but the index is empty.
    if (hits > 0 || LogoVault.logoIndex.isEmpty()) {
      LogoVault.loadLogoPacks(context)
      synchronized(LogoVault.cache) { LogoVault.cache.clear() }
      LogoVault.counter.value++
    }
  }
}
