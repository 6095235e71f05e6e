/*
 * Acts as a single callable whose job is fixed by kind at construction. Each call either fills the
 * shared rows list from a stepped statement, or drains it into repeated inserts. The caller must
 * fill rows with the element type that kind expects, or the casts throw. Every call returns Unit.
 */
package app.ui

/** Reads query rows into `rows`, binds and inserts each entry of `rows`, or collects strings into it, depending on `kind`. */
class RowBinder(private val rows: ArrayList<Any?>, private val kind: Int) : (Any?) -> Any {
    // 0 = read (id, text, text) rows, 1 = insert media event rows, 2 = insert title rows, else = collect strings
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Steps until no row is left, taking columns 0 to 2 as id and two texts.
            0 -> { val q = arg as SqlStatement; while (q.step()) rows.add(Triple(q.getLong(0), q.getText(1), q.getText(2))) }
            // Reset and clearBindings run before every row so one row's values never leak into the
            // next. Each null field is bound as NULL.
            1 -> { val st = arg as SqlStatement; for (r in rows) { val b = r as MediaEventRecord; st.reset(); st.clearBindings(); st.bindText(1, b.title); b.subtitle?.let {st.bindText(2,it) } ?: st.bindNull(2); b.score?.let {st.bindDouble(it,3) } ?: st.bindNull(3); b.channel?.let{st.bindText(4,it)}?: st.bindNull(4); b.url?.let{st.bindText(5,it)}?: st.bindNull(5); st.bindText(6, b.kind); st.bindLong(b.timestampMs, 7); st.step() } }
            // Any kind other than "movie" is stored as "tv", for example "series". The language
            // column uses subtitle first, then "EN" when there is a description, then the
            // LanguageCodes entry for originalLanguage. The !! throws when that lookup is missing.
            2 -> { val st = arg as SqlStatement; for (r in rows) { val p = r as Pair<*, *>; val ev = p.first as TitleRecord; val m = p.second as MovieDetails; val k = if (ev.kind == "movie") "movie" else "tv"; val el = ev.subtitle ?: (if (ev.description != null) "EN" else LanguageCodes.codes[m.originalLanguage])!!; st.reset(); st.clearBindings(); st.bindText(1, k); st.bindText(2, el); st.bindLong(ev.startTime, 3); st.bindLong(ev.endTime, 4); st.bindText(5, ev.rawName); st.bindText(6, m.title); m.posterPath?.let{st.bindText(7,it)}?: st.bindNull(7); m.backdropPath?.let{st.bindText(8,it)}?: st.bindNull(8); m.rating?.let{st.bindDouble(it,9)}?: st.bindNull(9); m.year?.let{st.bindLong(it.toLong(),10)}?: st.bindNull(10); m.overview?.let{st.bindText(11,it)}?: st.bindNull(11); m.releaseDate?.let{st.bindText(12,it)}?: st.bindNull(12); m.genres?.let{st.bindText(13,it)}?: st.bindNull(13); st.bindLong(ev.rating.toLong(), 14); st.step() } }
            else -> { rows.add(arg as String) }
        }
        return Unit
    }
}
