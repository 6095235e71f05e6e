package app.util

/** Whether [title], which starts with [base], reads as a sequel or spin-off of it: "Base: …", "Base - …", "Base 2". */
fun isSeriesPrefix(base: String, title: String): Boolean {
    val rest = title.substring(minOf(base.length, title.length)).trimStart()
    return rest.isNotEmpty() && (rest[0] in ":-–" || rest[0].isDigit())
}
