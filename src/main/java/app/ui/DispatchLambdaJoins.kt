package app.ui

/**
 * joinToString with a [DispatchLambda] of the element's kind as the transform (a placeholder per id, "key=value"
 * per entry): each element's text is what the lambda gives for it.
 */
fun <T> Iterable<T>.joinToString(separator: CharSequence, transform: DispatchLambda): String =
    joinToString(separator) { transform(it).toString() }
