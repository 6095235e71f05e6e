/*
 * Drains a channel of raw movies and turns each one into a MovieEntity carrying its cleaned title,
 * rank, release facts and audio and subtitle languages. Each entity is sent on to the sink
 * channel. Every item bumps the shared counter, and every 25,000th item reports progress text and
 * a bar value. Cleaned titles are collected keyed by raw title and returned once the source is
 * closed and drained. invoke ignores its scope and just delegates to run.
 */
package app.ui

import app.catalog.MovieEntity
import com.cyravio.matcher.CleanedTitle
import com.cyravio.matcher.TitleCleaner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class MovieOrganizer(
    private val source: Channel<RawMovie>,
    private val counter: AtomicInteger,
    private val progress: (String) -> Unit,
    private val organizer: MovieStore,
    private val languageHints: LinkedHashMap<String, String>,
    private val sink: Channel<MovieEntity>,
    private val audioLangs: Map<String, String>,
    private val subLangs: Map<String, String>
) : suspend (CoroutineScope) -> HashMap<String, CleanedTitle> {

    suspend fun run(): HashMap<String, CleanedTitle> {
        // Also collects the cleaned titles (original → CleanedTitle).
        val cleanedTitles = HashMap<String, CleanedTitle>(80_000)
        // The loop suspends while source is empty and ends only once it is closed.
        for (item in source) {
            val n = counter.incrementAndGet()
            // Example: n = 110,000 gives 20 + 110000·30/220000 = 35, and from n = 220,000 on the
            // cap holds the bar at 50.
            if (n % 25_000 == 0) {
                progress("Organizing movies\u2026 $n")
                // Gradual bar climb from 20% up to 50% during the long
                // sequential scan.
                organizer.setOrganizeProgress((20 + (n * 30 / (220_000)).coerceAtMost(30)))
            }
            val c = TitleCleaner.clean(item.title)
            // A repeated title overwrites its earlier entry, so the map holds one CleanedTitle per
            // distinct title.
            cleanedTitles.put(item.title, c)
            val facts = ReleaseLabels.parseReleaseInfo(item.title, languageHints[item.categoryId])
            val isSeries = languageHints[item.categoryId]
            val n2 = organizer.rankTitle(item.title, isSeries)
            // The group's audio country wins when it is one of the known
            // group countries and the title names no country or only "IN";
            // otherwise the country derived from the title is used.
            val audioFromTitle = c.audioLang
            val audioFromGroup = audioLangs[item.categoryId]
            val rawAudio = LanguageUtil.normalizeLanguage(audioFromTitle)
            val audio: String?
            if (audioFromGroup != null && (audioFromGroup in CountryCodes.regionGroups) && (rawAudio == null || rawAudio == "IN")) audio = audioFromGroup
            else audio = rawAudio
            val sub = c.subLang
            // The category's subtitle country wins. Otherwise the title's unnormalized audio
            // language is mapped to a default country, giving null when neither is found.
            val subCountry = subLangs[item.categoryId] ?: c.audioLang?.let { CountryCodes.defaultCountryByLanguage[it] }
            // item.title fills both title fields of the entity.
            val movie = MovieEntity(item.id, item.title, item.title, item.categoryId, item.info, item.added, n2, audio, sub, subCountry, variant = facts.variant, brand = facts.brand, catword = facts.catword, flags = facts.flags)
            sink.send(movie)
        }
        return cleanedTitles
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
