package app.query

/** Pieces of a title split apart by a provider's naming. */
object NameParts {
    /** A piece that stands as a name by itself starts with a capital letter or a digit; other pieces continue a name. */
    fun isWholeName(piece: String): Boolean = piece.firstOrNull()?.let { it.isUpperCase() || it.isDigit() } == true
}
