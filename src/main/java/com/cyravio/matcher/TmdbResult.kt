/*
 * Immutable record of one result carrying a popularity score and numeric genre ids; only year and
 * posterPath are nullable.
 */
package com.cyravio.matcher

data class TmdbResult(
    val id: Long,
    val title: String,
    val originalTitle: String,
    val year: Int?,
    val popularity: Double,
    val posterPath: String?,
    val genreIds: List<Int>,
    val overview: String
)
