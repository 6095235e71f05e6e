package com.cyravio.matcher

/** A title cleaned up by the matcher. */
data class CleanedTitle(
    val title: String,
    val year: Int?,
    /** Alternative title, if one exists. */
    val altTitle: String? = null,
    /** Title text that follows the year, if any. */
    val postYearTitle: String? = null,
    val langTags: List<String> = emptyList(),
    val audioLang: String? = null,
    val subLang: String? = null,
)
