package com.cyravio.parser

/** A single playable entry parsed from a playlist (M3U). */
data class PlaylistEntry(
    val rawTitle: String,
    val url: String,
    val groupTitle: String? = null,
    val tvgId: String? = null,
    val tvgName: String? = null,
    val tvgLogo: String? = null,
    val kind: ContentKind = ContentKind.UNKNOWN,
)
