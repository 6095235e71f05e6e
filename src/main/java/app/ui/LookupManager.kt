/*
 * Downloads and loads a hash-based title lookup database, checks whether a newer app build is
 * offered, and builds featured live-channel rows on the device. fetchLookupFile reads a manifest
 * through LicenseManager, fetches its parts with resumable downloadLookupPart calls, checks a
 * SHA-256 over the joined gzip bytes and installs lookup.db. loadLookupIndex then turns that
 * database into six sorted LongBuffers, which lookupTitleId searches with FNV-1a keys.
 * curateChannels runs channel-name lists through collectCanonRows and replaces the featured rows
 * in StreamQueryDao. The installed brain version and the curation version are kept in the "lookup"
 * and "ui" SharedPreferences.
 */
package app.ui

import android.content.Context
import app.model.CountedKey
import android.database.sqlite.SQLiteDatabase
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Rect
import androidx.room.Transactor
import androidx.room.withTransaction
import androidx.room.useWriterConnection
import app.catalog.LiveFeaturedEntity
import app.catalog.StreamQueryDao
import app.catalog.UiEpisode
import com.cyravio.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.io.SequenceInputStream
import java.nio.ByteOrder
import java.nio.LongBuffer
import java.nio.channels.FileChannel
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.Collections
import java.util.zip.GZIPInputStream

/**
 * Library brain (lookup.db download, hash lookups), self-update check and
 * on-device channel curation.
 */
class LookupManager : BringIntoViewResponder {

    /**
     * Both BringIntoViewResponder members do nothing: bringing a child into view returns at once,
     * and the rect for the parent is always Rect.Zero.
     */
    override suspend fun bringChildIntoView(localRect: () -> Rect?) = Unit

    override fun calculateRectForParent(localRect: Rect): Rect = Rect.Zero

    suspend fun fetchSelfUpdateInfo(): UpdateInfo? {
        // ManifestFetch runs on the IO dispatcher. A null manifest, or one without an app object,
        // ends the check with null and leaves latestUpdate as it was.
        val man = withContext(Dispatchers.IO) {
            ManifestFetch(this).run()
        } ?: return null
        val app = man.optJSONObject("app") ?: return null
        // A missing versionCode reads as 0, which is never newer than the installed code, so an
        // incomplete manifest reports up to date.
        val versionCode = app.optInt("versionCode", 0)
        val versionName = app.optString("versionName")
        val sha256 = app.optString("sha256")
        app.optLong("size")
        val notes = app.optString("notes")
        val info = UpdateInfo(versionCode, versionName, sha256, notes)
        // 81 is the installed version code
        latestUpdate = if (versionCode > 81) info else null
        AppLogger.log("selfupdate check: latest=$versionCode ($versionName) installed=81 -> ${if (latestUpdate != null) "UPDATE AVAILABLE" else "up to date"}")
        return latestUpdate
    }

    /** curateChannels, under the name that its saved-state frame (ReloadContinuation) resumes. */
    suspend fun rebuild(context: Context, dao: StreamQueryDao, setStatus: (String) -> Unit, forceCanon: Boolean): Boolean =
        curateChannels(context, dao, setStatus, forceCanon)

    suspend fun curateChannels(context: Context, dao: StreamQueryDao, setStatus: (String) -> Unit, forceCanon: Boolean = false): Boolean {
        val prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        // curation.canon.v holds the CURATION_CANON value of the last completed rebuild; 0 means
        // no rebuild has completed yet.
        val canonV = prefs.getInt("curation.canon.v", 0)
        // Same canon version and not forced: keep an existing curation.
        if (!forceCanon && canonV == CURATION_CANON) {
            // A matching version skips the rebuild only while featured rows exist, so an emptied
            // table is rebuilt even without forceCanon.
            if (dao.countFeaturedRows() > 0) return false
        }
        // With no live channels there is nothing to match, so this returns before the featured
        // rows are touched and the old rows stay.
        if (dao.countLiveChannels() == 0) return false
        setStatus("Curating your channels…")
        val rows = ArrayList<LiveFeaturedEntity>(256)
        val t0 = System.currentTimeMillis()
        // Only the general list is matched with the english query. Each call numbers its own rows,
        // starting again at 0.
        collectCanonRows(rows, dao, "US", ChannelPatterns.generalChannels, true, null)
        collectCanonRows(rows, dao, "SPORT", ChannelPatterns.sportsChannels, false, null)
        collectCanonRows(rows, dao, "KIDS", ChannelPatterns.kidsChannels, false, null)
        collectCanonRows(rows, dao, "NEWS", ChannelPatterns.newsChannels, false, null)
        collectCanonRows(rows, dao, "CINE", ChannelPatterns.movieChannels, false, null)
        collectCanonRows(rows, dao, "ESP", ChannelPatterns.latinoChannels, false, null)
        collectCanonRows(rows, dao, "MUS", ChannelPatterns.musicChannels, false, null)
        collectCanonRows(rows, dao, "FAITH", ChannelPatterns.religiousChannels, false, null)
        // Country rows: assets/country_canons.json maps a country key to
        // [network, [names...]] entries.
        val canonsMap: Map<String, List<CountedKey>> = runCatching {
            // Any read or parse error yields an empty map, so curation goes on with the category
            // rows only. In each entry, element 0 is the network label and element 1 holds the
            // candidate names in match order.
            val root = context.assets.open("country_canons.json").bufferedReader().readText()
            val json = JSONObject(root)
            json.keys().asSequence().associateWith { country ->
                val arr = json.getJSONArray(country)
                (0 until arr.length()).map { i ->
                    val net = arr.getJSONArray(i)
                    val names = net.getJSONArray(1)
                    CountedKey(net.getString(0), (0 until names.length()).map { j -> names.getString(j) })
                }
            }
        }.getOrElse {
            AppLogger.log("country canons FAIL ${it.message?.take(60)}")
            emptyMap()
        }
        // Each country key is passed both as the row country and as the only language in langs, so
        // these rows use queryLiveStreamIdInLangs.
        for ((country, canon) in canonsMap) {
            collectCanonRows(rows, dao, country, canon, false, listOf(country))
        }
        // When no list produced a hit, the existing featured rows are kept and false is returned.
        if (rows.isEmpty()) return false
        // networks grouped by country, one row per stream id within a country
        val byCountry = LinkedHashMap<String, MutableList<LiveFeaturedEntity>>()
        // LinkedHashMap keeps countries in first-seen order: the fixed category rows first, then
        // the asset countries. Rows from calls that share a country key end up in one group.
        rows.forEach { byCountry.getOrPut(it.country) { ArrayList() }.add(it) }
        val merged = ArrayList<LiveFeaturedEntity>()
        for (group in byCountry.values) {
            val seen = HashSet<Long>()
            // HashSet.add returns false for an id already seen, so within one country only the
            // first row for a stream is kept; for example, ids 5, 7, 5 become 5, 7. The same
            // stream can still appear under different countries, and the kept rows keep their
            // original row numbers.
            val clean = group.filter { seen.add(it.streamId) }
            merged.addAll(clean)
        }
        // The featured rows are replaced wholesale.
        dao.clearFeaturedRows()
        dao.insertFeaturedRows(merged)
        // This is saved only after the new rows are inserted; a throw before this point leaves the
        // stored version unchanged.
        prefs.edit().putInt("curation.canon.v", CURATION_CANON).apply()
        // rows.size is counted before the per-country de-duplication, so it can be larger than the
        // number of rows inserted.
        AppLogger.log("curation rebuilt: ${rows.size} rows canon v$CURATION_CANON (stale=${canonV != CURATION_CANON} force=$forceCanon) ms=${System.currentTimeMillis() - t0}")
        // Repointing runs after the insert, so each carried (key, stream id) pair is applied to
        // the fresh rows rather than overwritten by them. sid is converted to Long for the DAO.
        val carried = CountryRegistry.loadRepointCountries(context)
        for ((key, sid) in carried) {
            dao.repointFeaturedRow(sid.toLong(), key)
        }
        AppLogger.log("curation rebuilt on-device: ${rows.size} networks across 8 rows")
        return true
    }

    companion object {
        /**
         * Raising this value makes each device rebuild on its next curateChannels call, because
         * the stored curation.canon.v no longer matches.
         */
        private const val CURATION_CANON = 4
        private const val LOOKUP_FILE = "lookup.db"

        @Volatile var latestUpdate: UpdateInfo? = null

        /** Stores TMDB episode details; false when the JSON carries nothing usable. */
        suspend fun saveEpisodeDetails(dao: StreamQueryDao, episode: UiEpisode, json: JSONObject, name: String?): Boolean {
            // Fields that fail their checks become null: an air_date shorter than 8 characters, a
            // runtime of 0 or less, and a vote_average of 0 or less.
            val overview = optStringOrNull(json, "overview")
            val still = optStringOrNull(json, "still_path")?.let { "https://image.tmdb.org/t/p/w300$it" }
            val airDate = optStringOrNull(json, "air_date")?.takeIf { it.length >= 8 }
            val runtime = json.optInt("runtime", 0).takeIf { it > 0 }
            val rating = json.optDouble("vote_average", 0.0).takeIf { it > 0.0 }
            // Only name, overview and still decide whether the JSON is useful; JSON carrying just
            // a runtime or a rating writes nothing and returns false.
            if (name == null && overview == null && still == null) return false
            // The episode is addressed by its episodeId as a string, and the DAO receives null for
            // every field that failed its check.
            dao.updateEpisodeDetails(name, overview, still, airDate, runtime, rating, episode.episodeId.toString())
            return true
        }

        /** saveEpisodeDetails, under the name that the episode enrichment calls. */
        @JvmStatic
        suspend fun saveEpisodeMetadata(dao: StreamQueryDao, episode: UiEpisode, json: JSONObject, name: String?): Boolean =
            saveEpisodeDetails(dao, episode, json, name)

        /**
         * Runs writeBrowseIndex inside one IMMEDIATE transaction on the writer connection, so the
         * write lock is taken when the transaction begins and all rows commit or roll back
         * together. The casts are unchecked: a list or map holding other element types fails only
         * when writeBrowseIndex reads an element, and that exception rolls the transaction back.
         */
        @JvmStatic
        suspend fun refreshDatabase(context: Context, rows: List<*>, prep: HashMap<String, *>) {
            val db: AppDatabase = DatabaseSnapshot.getDatabase(context)
            db.useWriterConnection {
                transactor: Transactor ->
                transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
                    @Suppress("UNCHECKED_CAST")
                    writeBrowseIndex(this, rows as List<TitleRecord>, prep as HashMap<String, MovieDetails>)
                }
            }
        }

        /**
         * First matching name per network becomes one featured row. With
         * [langs], names are looked up among live channels whose category
         * language is in [langs], skipping 24/7 channels.
         */
        suspend fun collectCanonRows(
            rows: ArrayList<LiveFeaturedEntity>,
            dao: StreamQueryDao,
            country: String,
            list: List<CountedKey>,
            english: Boolean,
            langs: List<String>?,
        ) {
            // row counts only hits, so a network with no matching name leaves no gap; for example,
            // three networks where the second misses give rows 0 and 1.
            var row = 0
            for ((network, names) in list) {
                var hit: Long? = null
                for (primaryId in names) {
                    // One of three DAO queries is chosen per call: english takes precedence over
                    // langs, and when neither applies the plain stream query is used.
                    hit = if (english) dao.queryTitleMatchesF(primaryId)
                    else if (langs != null) dao.queryLiveStreamIdInLangs(langs, primaryId)
                    else dao.queryStreamPageAlt(primaryId)
                    // Names are tried in list order, and the first non-null stream id wins.
                    if (hit != null) break
                }
                if (hit != null) { rows.add(LiveFeaturedEntity(country, row++, hit, network)) }
            }
        }

        /** The lookup file for a brain session: [fetchLookupFile], null when there is no brain. */
        fun ensureLookupDb(context: Context, setStatus: (String) -> Unit): File? = fetchLookupFile(context, setStatus)

        /** [loadLookupIndex] under the name that the brain session calls. */
        fun loadBrain(context: Context, db: SQLiteDatabase): LibraryBrain = loadLookupIndex(context, db)

        /** Runs [fetchLookupFile] and only logs a failure. */
        fun prefetchLookup(context: Context, setStatus: (String) -> Unit) {
            // Any exception from fetchLookupFile is logged and dropped. The returned file is
            // discarded, so this call only brings the local copy up to date.
            runCatching { fetchLookupFile(context, setStatus) }.onFailure { e ->
                AppLogger.log("lookup prefetch FAIL ${e::class.simpleName} ${e.message?.take(60)}")
            }
        }

        /**
         * Downloads a newer brain when the manifest offers one.
         * Returns the local lookup file, or null.
         */
        fun fetchLookupFile(context: Context, setStatus: (String) -> Unit): File? {
            val lookupFile = File(context.filesDir, LOOKUP_FILE)
            // Without a ready license no network call is made, and an existing local file is still
            // returned.
            if (!LicenseManager.isLicenseReady()) {
                AppLogger.log("lookup manifest: no license -> ${if (lookupFile.exists()) "keeping local" else "no brain"}")
                return lookupFile.takeIf { it.exists() }
            }
            // The brain manifest (version, part list, sha) comes from the bouncer.
            var manifest: JSONObject? = null
            runCatching {
                val conn = LicenseManager.openStreamConnection("/v1/brain/manifest", readTimeout = 20_000)
                val errorResponse = LicenseManager.readErrorResponse(conn)
                // A null error response means success. An error marked retryable wipes licensed
                // data, and the return inside the inline runCatching leaves fetchLookupFile itself
                // with null. Other errors and thrown exceptions fall through with manifest still
                // null.
                if (errorResponse == null) {
                    val text = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                    manifest = JSONObject(text)
                } else if (errorResponse.retryable) {
                    LicenseManager.wipeLicensedData(context, errorResponse.reason)
                    AppLogger.log("lookup manifest: license ${errorResponse.reason} -> no brain")
                    return null
                } else {
                    AppLogger.log("lookup manifest: bouncer ${errorResponse.code} ${errorResponse.reason} -> keeping local")
                }
            }.onFailure { e ->
                AppLogger.log("lookup manifest: bouncer FAIL ${e::class.simpleName} ${e.message?.take(60)} -> keeping local")
            }
            // Without a manifest the local file is used as it is, whatever its version.
            val info = manifest ?: return lookupFile.takeIf { it.exists() }

            val remoteV = info.optString("version")
            val remotePartsArr: JSONArray? = info.optJSONArray("parts")
            AppLogger.log("lookup manifest source=bouncer v=$remoteV parts=${remotePartsArr?.length() ?: 0}")

            val installedV = context.getSharedPreferences("lookup", Context.MODE_PRIVATE).getString("version", "") ?: ""
            // A present file whose stored version equals the manifest version needs no download.
            if (lookupFile.exists() && installedV == remoteV) return lookupFile
            // An older remote version never replaces an installed file.
            if (lookupFile.exists() && installedV.isNotEmpty() && isOlderVersion(remoteV, installedV)) {
                AppLogger.log("lookup v$remoteV older than $installedV (source=bouncer) -- keeping")
                return lookupFile
            }
            return runCatching {
                setStatus("Downloading the library brain…")
                val arr = info.getJSONArray("parts")
                val brainRoot = File(context.cacheDir, "brain")
                val dir = File(context.cacheDir, "brain/$remoteV")
                // Canonical-path check: a version string such as "../x" would resolve outside
                // cache/brain, so it is refused before any folder is created.
                if (!isWithinDir(brainRoot, dir)) throw IllegalStateException("lookup version $remoteV not a folder name")
                dir.mkdirs()
                // Only folders of other versions are removed, so parts already fetched for remoteV
                // stay and can resume.
                File(context.cacheDir, "brain").listFiles()?.forEach {
                    if (it.isDirectory && it.name != remoteV) it.deleteRecursively()
                }
                File(context.cacheDir, "$LOOKUP_FILE.gz").delete()

                val pieces = ArrayList<File>()
                for (i in 0 until arr.length()) {
                    val part = arr.getJSONObject(i)
                    val file = part.getString("file")
                    // parts holds the part's expected byte count, or -1 when the manifest omits
                    // it. With no size the skip check never fires, so the part is always
                    // requested.
                    val parts = part.optLong("bytes", -1L)
                    val piece = File(dir, file)
                    // The part name from the manifest gets the same containment check as the
                    // version folder.
                    if (!isWithinDir(dir, piece)) throw IllegalStateException("lookup part $file outside brain folder")
                    pieces.add(piece)
                    setStatus("Downloading the library brain… part ${i + 1}/${arr.length()}")
                    // A part resumes from its current length; stop after three failures.
                    var attempts = 0
                    while (true) {
                        val have = piece.length()
                        // A piece already at its declared size, for example 1048576 of 1048576
                        // bytes, is skipped without a request.
                        if (parts > 0 && have == parts) {
                            AppLogger.log("lookup part $file complete ($have bytes) skip"); break
                        }
                        try {
                            // A missing or empty piece has length 0, so the first request is a
                            // plain GET. Later attempts resume from whatever bytes earlier
                            // attempts wrote.
                            val resumeFrom = if (have > 0) have else 0L
                            downloadLookupPart(file, remoteV, piece, resumeFrom)
                            break
                        } catch (e: Throwable) {
                            // A bounce that is retryable, or that has code 401, 403 or 404, aborts
                            // the whole download at once. Any other error counts toward the three
                            // attempts allowed for this part.
                            if (e is RequestBouncedException && (e.retryable || e.code == 401 || e.code == 403 || e.code == 404)) throw e
                            attempts++
                            AppLogger.log("lookup part $file FAIL #$attempts ${e::class.simpleName} ${e.message?.take(60)}")
                            // Throwing here ends the runCatching, so getOrElse returns the old
                            // local file, if there is one.
                            if (attempts >= 3) throw IllegalStateException("lookup download STOP after 3 failures on $file")
                        }
                    }
                }
                // The parts form one gzip stream; it is hashed while being decompressed.
                val digest = MessageDigest.getInstance("SHA-256")
                // The result is written to lookup.db.new and replaces lookup.db only after the
                // hash matches, so a failed run never leaves a half-written lookup.db.
                val tmp = File(context.filesDir, "$LOOKUP_FILE.new")
                try {
                    // DigestInputStream wraps the joined parts before GZIPInputStream does, so the
                    // SHA-256 covers the compressed bytes that the gzip reader consumes, not the
                    // decompressed output. Parts are joined in manifest order.
                    SequenceInputStream(
                        Collections.enumeration(
                            pieces.map { FileInputStream(it) }
                        )
                    ).let { DigestInputStream(it, digest) }
                        .use { digested ->
                            GZIPInputStream(digested).use { gz ->
                                tmp.outputStream().use { out ->
                                    gz.copyTo(out, 8192)
                                }
                            }
                        }
                } catch (e: Throwable) {
                    // On a read or gzip error both the temp file and the version folder are
                    // removed, so the next run downloads every part again instead of resuming.
                    tmp.delete()
                    dir.deleteRecursively()
                    throw e
                }
                // The digest is written as lowercase two-digit hex and compared with the
                // manifest's sha256 without regard to case.
                if (!digest.digest().joinToString("") { "%02x".format(it) }.equals(info.optString("sha256"), ignoreCase = true)) {
                    AppLogger.log("lookup sha mismatch (source=bouncer) — refusing file")
                    tmp.delete()
                    dir.deleteRecursively()
                    // A mismatch returns the previous file, if any, and leaves the stored version
                    // unchanged.
                    return@runCatching lookupFile.takeIf { it.exists() }
                }
                lookupFile.delete()
                if (!tmp.renameTo(lookupFile)) throw IllegalStateException("rename failed (wiped mid-download?)")
                dir.deleteRecursively()
                // The version is stored only after the rename. If the process stops in between,
                // the stored version differs from the manifest's, and the next run downloads
                // again.
                context.getSharedPreferences("lookup", Context.MODE_PRIVATE).edit().putString("version", remoteV).apply()
                AppLogger.log("lookup db ready v=$remoteV source=bouncer bytes=${lookupFile.length()}")
                lookupFile
            }.getOrElse { e ->
                if (e is RequestBouncedException && e.retryable) {
                    LicenseManager.wipeLicensedData(context, e.reason)
                    return null
                }
                AppLogger.log("lookup download FAIL ${e::class.simpleName} ${e.message?.take(80)}")
                lookupFile.takeIf { it.exists() }   // stale brain beats no brain
            }
        }

        /**
         * Downloads one manifest part into [piece], resuming at [offset] with a
         * Range request when the server answers 206.
         */
        fun downloadLookupPart(file: String, version: String, piece: File, offset: Long) {
            // Range asks for the bytes from offset to the end; with offset 0 no Range header is
            // sent.
            val conn = LicenseManager.openStreamConnection(
                "/v1/brain/$file?v=$version",
                headers = if (offset > 0L) {
                    mapOf("Range" to "bytes=$offset-")
                } else emptyMap(),
            )
            // 416 with a total size equal to the local length means the part is whole.
            val refused = LicenseManager.readErrorResponse(conn)
            if (refused != null) {
                // Any error other than 416 is thrown as it is, and the caller decides from its
                // code whether to retry.
                if (refused.code != 416) throw refused
                val total = Regex("""\*/(\d+)""")
                    .find(conn.getHeaderField("Content-Range") ?: "")
                    ?.groupValues?.get(1)?.toLongOrNull()
                if (total == null || total != offset) {
                    piece.delete()
                    throw IllegalStateException("range refused, restarting $file")
                }
                AppLogger.log("lookup part $file complete per 416 ($offset bytes)")
                return
            }
            // Resuming needs both a 206 reply and a nonzero offset; a 200 reply to a ranged
            // request takes the full-download path.
            val resume = conn.responseCode == 206 && offset > 0L
            if (resume) {
                // The range start must equal offset, for example "bytes 5000-9999/10000" for
                // offset 5000. Otherwise the new bytes would be appended at the wrong place, so
                // the piece is deleted instead.
                val start = Regex("""bytes (\d+)-""")
                    .find(conn.getHeaderField("Content-Range") ?: "")
                    ?.groupValues?.get(1)?.toLongOrNull()
                if (start == null || start != offset) { piece.delete(); throw IllegalStateException("206 offset $start != $offset, restarting $file") }
            }
            // Without resume the piece is deleted and the stream is written from its first byte;
            // FileOutputStream appends only when resume is true.
            if (!resume) piece.delete()
            val how = if (resume) "resume 206 at $offset" else "get 200"
            AppLogger.log("lookup part $file $how (${conn.getHeaderField("Content-Length") ?: "?"} bytes)")
            conn.inputStream.use { input ->
                FileOutputStream(piece, resume).use { out ->
                    input.copyTo(out, 65536)
                }
            }
        }

        /**
         * Compares canonical paths, so ".." and symlinks are resolved. The separator suffix stops
         * a sibling such as brain2 from passing for brain, while the base folder itself counts as
         * inside.
         */
        private fun isWithinDir(base: File, target: File): Boolean {
            val basePath = base.canonicalPath
            val targetPath = target.canonicalPath
            return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
        }

        /** Numeric versions compare as numbers; anything else compares as text. */
        private fun isOlderVersion(remote: String, installed: String): Boolean {
            // For example, "9" and "10" compare as numbers, so 9 is older. "v9" and "v10" compare
            // as text, where "v9" is not older because '9' sorts after '1'.
            val r = remote.toLongOrNull()
            val i = installed.toLongOrNull()
            return if (r != null && i != null) r < i else remote < installed
        }

        /** Installed brain version, "" = none. */
        fun installedVersion(context: Context): String =
            if (File(context.filesDir, LOOKUP_FILE).exists())
                /**
                 * A stored version without the file reports "", so a deleted lookup.db counts as
                 * not installed.
                 */
                context.getSharedPreferences("lookup", Context.MODE_PRIVATE).getString("version", "") ?: ""
            else ""

        /** FNV-1a 64-bit hash over the UTF-8 bytes. */
        fun fnv1aHash(s: String): Long {
            // Each byte is masked with 0xff because Kotlin bytes are signed. The multiply wraps
            // modulo 2^64 in a signed Long, so hashes can be negative, and the tables must be
            // sorted as signed longs.
            var h = -0x340d631b7bdddcdbL   // 0xcbf29ce484222325 unsigned
            for (b in s.toByteArray(Charsets.UTF_8)) {
                h = h xor (b.toLong() and 0xff)
                h *= 0x100000001b3L
            }
            return h
        }

        /** h-array binary search: index on hit, -(insertionPoint)-1 on miss. */
        fun binarySearch(h: LongBuffer, key: Long): Int {
            // h must be sorted in ascending order as signed longs. hi starts at limit minus 1, so
            // an empty buffer returns -1 at once.
            var lo = 0; var hi = h.limit() - 1
            while (lo <= hi) {
                // ushr(1) halves the sum as an unsigned value, so a sum of lo and hi past
                // Int.MAX_VALUE still gives the right midpoint.
                val mid = (lo + hi).ushr(1)
                val v = h[mid]
                if (v < key) lo = mid + 1 else if (v > key) hi = mid - 1 else return mid
            }
            // For example, h = [2, 5, 9] and key 7 end with lo = 2, which gives -3; the insertion
            // point is recovered as -(result) - 1.
            return -(lo + 1)
        }

        /**
         * Exact key with the year, then with year 0. Titles without a year fall
         * back to the base key, then to the multi table when exactly one
         * candidate passes the edition filter.
         */
        fun lookupTitleId(idx: LibraryBrain, type: String, title: String, year: Int?, editionLimit: Int?): Long? {
            // Trims, lowercases and collapses runs of whitespace to one space, so "  The   Matrix
            // " becomes "the matrix". A title shorter than 2 characters after this is not looked
            // up.
            val norm = Regex("\\s+").split(title.trim().lowercase(), 0).joinToString(" ")
            if (norm.length < 2) return null
            val y = year ?: 0
            val h = idx.exactH
            val v = idx.exactV
            // step 1 exact
            lookupValue(h, v, fnv1aHash("$type|$norm|$y"))?.let { return it }
            // A title with a year tries the year-0 key once and stops there; the base and multi
            // tables are used only for titles without a year.
            if (y != 0) return lookupValue(h, v, fnv1aHash("$type|$norm|0"))
            // step 2 base
            val baseKey = fnv1aHash("$type|$norm")
            lookupValue(idx.anyH, idx.anyV, baseKey)?.let { value ->
                val ed = (value % 10000).toInt()
                return if (ed == 0 || editionLimit == null || ed <= editionLimit + 1) value / 10000 else null
            }
            // step 3: all editions sharing base, pick the only candidate
            val multiH = idx.multiH
            // binarySearch may land anywhere in a run of equal keys, so the run is widened in both
            // directions before the candidates are collected.
            val idxStart = binarySearch(multiH, baseKey)
            if (idxStart < 0) return null
            var lo = idxStart; var hi = idxStart
            while (lo > 0 && multiH[lo - 1] == baseKey) lo--
            while (hi < multiH.limit() - 1 && multiH[hi + 1] == baseKey) hi++
            val cand = (lo..hi).map { idx.multiV[it] }.filter { value ->
                val ed = (value % 10000).toInt()
                ed == 0 || editionLimit == null || ed <= editionLimit + 1
            }
            // Two or more passing candidates are ambiguous and give null, and so does none.
            return if (cand.size == 1) cand[0] / 10000 else null
        }

        /**
         * h and v are parallel arrays: the value for the key at index i is v[i].
         */
        fun lookupValue(h: LongBuffer, v: LongBuffer, key: Long): Long? =
            binarySearch(h, key).let { if (it >= 0) v[it] else null }

        /**
         * Loads the exact/any/multi hash arrays: memory-mapped when the file has
         * lookup_blob, otherwise read from the row tables.
         */
        fun loadLookupIndex(context: Context, db: SQLiteDatabase): LibraryBrain {
                // Whether a lookup_blob table exists decides the format. The version tag, "0" when
                // none is stored, names the extracted cache files, so a new brain version gets
                // fresh files.
                val hasArrays = db.rawQuery(
                    "SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
                    arrayOf("lookup_blob")
                ).use { it.moveToFirst() }
                if (hasArrays) {
                    val tag = context.getSharedPreferences("lookup", Context.MODE_PRIVATE).getString("version", "0") ?: "0"
                    val exactH = readBlobArray(context, db, "exactH", tag)
                    val exactV = readBlobArray(context, db, "exactV", tag)
                    val anyH = readBlobArray(context, db, "anyH", tag)
                    val anyV = readBlobArray(context, db, "anyV", tag)
                    val multiH = readBlobArray(context, db, "multiH", tag)
                    val multiV = readBlobArray(context, db, "multiV", tag)
                    AppLogger.log("brain v4(mmap): exact=${exactH.limit()} any=${anyH.limit()} multi=${multiH.limit()}")
                    return LibraryBrain(exactH, exactV, anyH, anyV, multiH, multiV)
                }
                // pre-v4 files carry the hash tables as rows
                val ex = readHashTable(db, "lookup_hash_exact")
                val an = readHashTable(db, "lookup_hash_any")
                val mu = readHashTable(db, "lookup_hash_multi")
                AppLogger.log("brain v3(rows): exact=${ex.first.size} any=${an.first.size} multi=${mu.first.size}")
                return LibraryBrain(
                    toLongBuffer(ex.first), toLongBuffer(ex.second),
                    toLongBuffer(an.first), toLongBuffer(an.second),
                    toLongBuffer(mu.first), toLongBuffer(mu.second)
                )
        }

        fun toLongBuffer(ls: LongArray): LongBuffer = LongBuffer.wrap(ls)

        // Pre-v4 brain files only; v4 brains load the blob tables directly.
        fun readHashTable(db: SQLiteDatabase, table: String): Pair<LongArray, LongArray> {
            val has = db.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", arrayOf(table)
            ).use { it.moveToFirst() }
            if (!has) {
                // A missing table gives empty arrays, so every search returns a miss instead of
                // failing.
                AppLogger.log("brain: $table MISSING (pre-v3 db) — matching idle until CDN upgrade")
                return Pair(LongArray(0), LongArray(0))
            }
            // The COUNT fixes the array size, and the i < n guard keeps a row added between the
            // two queries from overrunning the arrays.
            val n = db.rawQuery("SELECT COUNT(*) FROM $table", null).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
            val h = LongArray(n)
            val v = LongArray(n)
            // ORDER BY h yields ascending signed integers, the order binarySearch needs. Column 0
            // repeats h, so v is read from column 2, which is the table's second column.
            db.rawQuery("SELECT h, * FROM $table ORDER BY h", null).use { c ->
                var i = 0
                while (c.moveToNext() && i < n) { h[i] = c.getLong(0); v[i] = c.getLong(2); i++ }
            }
            return Pair(h, v)
        }

        /**
         * Extracts one brain array from lookup_blob into filesDir once per
         * version and memory-maps it as little-endian longs.
         */
        fun readBlobArray(context: Context, db: SQLiteDatabase, name: String, version: String): LongBuffer {
            val cached = File(context.filesDir, "brain.$name.$version.bin")
            // An empty cached file is treated as missing and is extracted again.
            if (cached.exists() && cached.length() != 0L) {
                val raf = RandomAccessFile(cached, "r")
                val byteBuffer = raf.channel.map(FileChannel.MapMode.READ_ONLY, 0L, cached.length())
                // The mapping stays valid after the file and its channel are closed, so only the
                // buffer is kept.
                raf.close()
                return byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
            }
            // Files from older versions of this array are removed before writing, so filesDir
            // holds only one version per name.
            context.filesDir.listFiles(FileFilter { f -> f.name.startsWith("brain.$name.") })?.forEach { it.delete() }
            val tmp = File(context.filesDir, "brain.$name.tmp")
            // Blob chunks are appended in seq order to a temp file, which is renamed into place
            // only when complete, so a partial extract never carries the cached name.
            tmp.outputStream().use { out ->
                db.rawQuery("SELECT data FROM lookup_blob WHERE name=? ORDER BY seq", arrayOf(name)).use { cursor ->
                    while (cursor.moveToNext()) {
                        val bytes = cursor.getBlob(0)
                        out.write(bytes)
                    }
                }
            }
            if (!tmp.renameTo(cached)) throw IllegalStateException("brain array rename failed (wiped mid-extract?)")
            val raf = RandomAccessFile(cached, "r")
            val byteBuffer = raf.channel.map(FileChannel.MapMode.READ_ONLY, 0L, cached.length())
            raf.close()
            // Each 8 bytes become one little-endian long, so the buffer's limit is the file length
            // divided by 8.
            return byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
        }

        /** Lowercased letters and digits only, parenthesised parts removed. */
        fun normalizeName(s: String): String =
            Regex("\\([^)]*\\)").replace(s, "").lowercase().filter { it.isLetterOrDigit() }

        /** The string at [key], or null when missing, blank or "null". */
        fun optStringOrNull(json: JSONObject, key: String): String? {
            // isNull covers both a missing key and JSON null. The later check also drops blank
            // strings and the literal string "null".
            if (json.isNull(key)) return null
            val value = json.optString(key)
            return if (!value.isBlank() && value != "null") value else null
        }
    }
}
