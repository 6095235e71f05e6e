package app.catalog

/** A title's version (one copy of its stream) as the detail and the player name it. */
typealias VersionDetail = UiVersion
