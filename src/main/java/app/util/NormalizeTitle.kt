package app.util

/** A title without its provider tag ("EN - ", "US: ") and trailing year "(2017)", for comparing titles. */
fun normalizeTitle(title: String): String =
    title.trim().replace(Regex("^[A-Z]{2,3}\\s*[-:|]\\s+"), "").replace(Regex("\\s*\\(\\d{4}\\)$"), "").trim()
