package app.ui

import java.nio.LongBuffer

/**
 * The library brain's three hash tables. Each pairs an array of FNV-1a keys sorted as signed
 * longs (…H) with the values at the same index (…V): exact keys ("type|title|year") map to a
 * title id; any keys ("type|title") and multi keys (one entry per edition sharing that base key)
 * map to id * 10000 + edition.
 */
class LibraryBrain(
    val exactH: LongBuffer,
    val exactV: LongBuffer,
    val anyH: LongBuffer,
    val anyV: LongBuffer,
    val multiH: LongBuffer,
    val multiV: LongBuffer,
) {
    /** The exact table under the names that the brain audit reads it by. */
    val hashes: LongBuffer get() = exactH
    val values: LongBuffer get() = exactV
}
