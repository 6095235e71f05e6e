package app.ui

// category movie shows channels
data class Card(val key: String, val movies: Int, val shows: Int, val channels: Int)
/** CardCounts is the country card under another name. */
typealias CardCounts = Card
