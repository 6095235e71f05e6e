/*
 * Immutable value record for one title's details: id, kind, title and the three name lists are
 * required, other fields are nullable, and originalLanguage may be omitted.
 */
package com.cyravio.matcher

data class TmdbDetails(
    val id: Long,
    val kind: String,
    val title: String,
    val year: Int?,
    val releaseDate: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val overview: String?,
    val rating: Double?,
    val runtimeMinutes: Int?,
    val genres: List<String>,
    val directors: List<String>,
    val cast: List<String>,
    val originalLanguage: String? = null
)
