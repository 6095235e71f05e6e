/*
 * Carries one serializable match result, pairing the raw and cleaned input title with the optional
 * matched TMDB entry.
 */
package com.cyravio.matcher

import kotlinx.serialization.Serializable

/**
 * Given only titles and kind, the defaults give an unmatched record with null TMDB fields, score
 * 0.0 and confidence UNMATCHED.
 */
@Serializable
data class MatchOutcome(
    val rawTitle: String,
    val cleanedTitle: String,
    val extractedYear: Int? = null,
    val kind: String,
    val tmdbId: Long? = null,
    val tmdbTitle: String? = null,
    val tmdbYear: Int? = null,
    val score: Double = 0.0,
    val confidence: String = "UNMATCHED",
)
