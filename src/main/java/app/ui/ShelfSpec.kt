package app.ui

/** A shelf (a row of titles): its key is what the shelf's ranked rows are stored under. */
class ShelfSpec(val key: String)
