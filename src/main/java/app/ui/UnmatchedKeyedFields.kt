package app.ui

import app.catalog.UnmatchedKeyed

// An unmatched title's columns under the names the library matcher reads them by, in the order its title record
// takes them: the name key is the record's key, the id its stream, the audio and subtitle languages and the quality
// travel on with it, and addedAt is when the provider added it (epoch seconds).
val UnmatchedKeyed.source: String get() = nameKey
val UnmatchedKeyed.streamId: Long get() = id
val UnmatchedKeyed.icon: String? get() = audioLang
val UnmatchedKeyed.extension: String? get() = subLang
val UnmatchedKeyed.categoryId: Int get() = quality
val UnmatchedKeyed.added: Long? get() = addedAt
