package app.catalog

/**
 * The best-version selectors of LoadMovieDetail, in its order (false sorts first): a version in the original or the
 * user's language, one whose language is known, the original language, then (after no subtitles first) subtitles in
 * the user's language; mode 1 compares the audio language, mode 0 the subtitles.
 */
fun CatalogLambda(originalLang: String?, kind: Int, preferredLang: String?): (UiVersion) -> Comparable<*>? =
    { app.ui2.TypefaceCreator.languageTag(it, originalLang) !in listOf(preferredLang, originalLang?.uppercase()) }
