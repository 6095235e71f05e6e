package app.text

/** A title as "more like this" matches others by it: without its year in brackets, its subtitle after ':' or its sequel number. */
fun normalizeTitle(title: String): String =
    title.replace(Regex("\\s*[(\\[]\\d{4}[)\\]]"), "").substringBefore(':').replace(Regex("\\s+(\\d+|[IVX]+|Part\\s+\\w+)$"), "").trim()

/** True when [title] continues the series that [base] starts: [base] followed by a number, a Roman numeral, "Part …" or a subtitle. */
fun isSeriesPrefix(base: String, title: String): Boolean =
    title.length > base.length && title.substring(base.length).trim().let { rest ->
        rest.startsWith(":") || rest.startsWith("-") || Regex("^(\\d+|[IVX]+|Part\\s+\\w+)\\b.*", RegexOption.IGNORE_CASE).matches(rest)
    }
