/*
 * Computes Jaro-Winkler similarity from 0 to 1: jaro counts characters matched within a window and
 * the order mismatches among them, and jaroWinkler then boosts that score by the shared prefix, up
 * to four characters.
 */
package com.cyravio.matcher

/**
 * Pure Kotlin Jaro-Winkler similarity — no third-party library dependencies.
 */
object Similarity {
    private fun jaro(a: String, b: String): Double {
        if (a == b) return 1.0
        if (a.isEmpty() || b.isEmpty()) return 0.0
        // Two characters match only if their positions differ by at most this window.
        val window = maxOf(a.length, b.length) / 2 - 1
        val aMatched = BooleanArray(a.length); val bMatched = BooleanArray(b.length)
        var matches = 0
        for (i in a.indices) {
            val start = maxOf(0, i - window); val end = minOf(b.length - 1, i + window)
            for (j in start..end) {
                if (!bMatched[j] && a[i] == b[j]) {
                    aMatched[i] = true; bMatched[j] = true; matches++; break
                }
            }
        }
        if (matches == 0) return 0.0
        // Walks the matches of both strings in order, and each mismatched pair adds one to t,
        // which counts half.
        var t = 0; var k = 0
        for (i in a.indices) {
            if (!aMatched[i]) continue
            while (!bMatched[k]) k++
            if (a[i] != b[k]) t++
            k++
        }
        // For MARTHA and MARHTA there are 6 matches and t=2, so (1 + 1 + 5/6) / 3 ≈ 0.944.
        return (matches.toDouble() / a.length + matches.toDouble() / b.length + (matches - t / 2.0) / matches) / 3.0
    }

    fun jaroWinkler(a: String, b: String): Double {
        val j = jaro(a, b)
        if (j == 0.0) return 0.0
        var p = 0
        // For MARTHA the prefix is 3, so 0.944 + 0.3 × 0.056 ≈ 0.961.
        for (i in 0 until minOf(a.length, b.length, 4)) { if (a[i] == b[i]) p++ else break }
        return j + p * 0.1 * (1 - j)
    }
}
