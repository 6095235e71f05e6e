package app.ui

import app.catalog.SeriesEntity
import com.cyravio.matcher.TitleCleaner

/** A series from the provider's list: its id, name, category and cover. */
data class StreamingContent(val seriesId: Long, val name: String, val categoryId: String, val cover: String?)

/** What the series lane learns about each series while it builds the rows. */
object StreamCook {
    /** The series' cleaned title and year, for matching its episodes later. */
    data class SeriesEpisodeInfo(val title: String, val year: Int?)
}

/**
 * Builds the series rows of one chunk: category language and country from the category maps ([byName], [byKey]),
 * the title's own languages when the category has none, and the release facts (variant, brand, short title, flags).
 */
class ChannelListBuilder(
    private val items: List<StreamingContent>,
    private val byId: Map<String, String>,
    private val byName: Map<String, String?>,
    private val byKey: Map<String, String?>,
) {
    fun build(): Pair<List<SeriesEntity>, Map<Long, StreamCook.SeriesEpisodeInfo>> {
        val rows = ArrayList<SeriesEntity>(items.size)
        val info = HashMap<Long, StreamCook.SeriesEpisodeInfo>()
        for (item in items) {
            val cleaned = TitleCleaner.clean(item.name)
            val facts = ReleaseLabels.parseReleaseInfo(item.name, byId[item.categoryId])
            val audio = byName[item.categoryId] ?: LanguageUtil.normalizeLanguage(cleaned.audioLang)
            rows += SeriesEntity(item.seriesId, item.name, item.name, item.categoryId, item.cover, audio, cleaned.subLang,
                byKey[item.categoryId], variant = facts.variant, brand = facts.brand, catword = facts.catword, flags = facts.flags)
            info[item.seriesId] = StreamCook.SeriesEpisodeInfo(cleaned.title, cleaned.year)
        }
        return rows to info
    }

    companion object {
        /** A cold build: the library built from the provider, one refresh at a time (refreshLibrary). */
        suspend fun coldBuild(context: android.content.Context, reporter: (String) -> Unit) = refreshLibrary(context, reporter)
    }
}
