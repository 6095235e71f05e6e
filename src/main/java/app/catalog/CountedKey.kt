package app.catalog

// Joins the name that the hub loader gives a counted label (a category or language with its count) to ShelfCount.

typealias CountedKey = ShelfCount
