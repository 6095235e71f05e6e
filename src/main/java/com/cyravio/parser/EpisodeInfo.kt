/*
 * Holds a parsed episode reference; season is null for episode-only matches.
 */
package com.cyravio.parser

data class EpisodeInfo(
    val showTitle: String,
    val season: Int?,
    val episode: Int,
    val episodeTitle: String? = null
)
