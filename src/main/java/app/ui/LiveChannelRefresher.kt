/*
 * Refreshes the live channel table. It downloads the live stream list to a cache file, reads it
 * one entry at a time, drops unwanted entries and writes the rest with one batched insert, then
 * runs channel curation. Progress is set to 6 after the insert and to 8 after curation, and the
 * number of rows written is returned.
 */
package app.ui

import android.content.Context
import android.util.JsonReader
import app.catalog.LiveChannelEntity
import app.catalog.StreamQueryDao
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class LiveChannelRefresher(
    private val log: (String) -> Unit, private val repository: StreamQueryDao, private val cacheDir: File, private val context: Context
) {
    suspend operator fun invoke(): Int {
        val start = System.currentTimeMillis()
        log("Checking channels…")
        val excludedIds = repository.getExcludedStreamIds().toSet()
        val categories = repository.deleteByName(typeId = "live")
        // A missing categoryId and a category with a null country both look up as null below, so
        // both lead to a country guessed from the name; if categoryIds repeat, the last one wins.
        val categoryCountryMap = categories.associate { it.categoryId to it.country }
        val raw = File(cacheDir, "live.json")
        MovieStore.downloadStreams(action = "get_live_streams", out = raw, log = log, label = "Channel list")

        val channels = mutableListOf<LiveChannelEntity>()
        JsonReader(InputStreamReader(FileInputStream(raw), Charsets.UTF_8)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                // These defaults drop an entry with no stream_id, since -1 fails the id > 0 test,
                // and give an entry with no category an empty id.
                var id = -1L; var name: String? = null; var catId = ""
                var epgId: String? = null; var logo: String? = null
                while (reader.hasNext()) when (reader.nextName()) {
                    "stream_id" -> id = MovieStore.readLong(reader)
                    "name" -> name = MovieStore.readString(reader)
                    "category_id" -> catId = MovieStore.readString(reader) ?: ""
                    "epg_channel_id" -> epgId = MovieStore.readString(reader)
                    "stream_icon" -> logo = MovieStore.readString(reader)
                    else -> reader.skipValue()
                }
                reader.endObject()
                // For example, a name of "  # News" is dropped because its trimmed form starts
                // with #.
                if (id > 0 && name != null && !name.trim().startsWith("#") && id !in excludedIds) {
                    // only channels whose category has no country get one guessed from their name
                    channels += LiveChannelEntity(id, name, catId, logo?.ifEmpty { null }, epgId?.ifEmpty { null },
                        if (categoryCountryMap[catId] == null) CountryCodes.countryFromName(name) else null)
                }
            }
            reader.endArray()
        }
        raw.delete()
        MovieStore.execute(
            context = context, sql = "INSERT OR REPLACE INTO live_channels (streamId, name, categoryId, logo, epgChannelId, country) VALUES (?,?,?,?,?,?)",
            rows = channels.map { listOf<Any?>(it.streamId, it.name, it.categoryId, it.logo, it.epgChannelId, it.country) })
        AppLogger.log("refresh live +${channels.size}")
        MovieStore.setProgress(6)
        // A curation failure is logged and swallowed, so progress still reaches 8 and the count is
        // still returned.
        runCatching {
            val vl = context.getSharedPreferences("server", 0).getBoolean("custom", false) && channels.isNotEmpty()
            LookupManager().curateChannels(
                context = context, dao = repository, setStatus = log, forceCanon = vl)
        }.exceptionOrNull()?.let { e ->
            AppLogger.log("curation FAIL ${e.javaClass.simpleName} ${e.message?.take(80)}")
        }
        MovieStore.setProgress(8)
        AppLogger.log("TIMING refresh.live.lane=${System.currentTimeMillis() - start}")

        return channels.size
    }
}
