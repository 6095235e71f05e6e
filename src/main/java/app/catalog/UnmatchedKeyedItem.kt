package app.catalog

/** An unmatched title under the name that the library matching gives it. */
typealias UnmatchedKeyedItem = UnmatchedKeyed
