/*
 * A growable list of primitive longs whose first size slots of data are live. add doubles the
 * array when full, addIfAbsent scans linearly before appending, and removeAt shifts later values
 * left.
 */
package app.util

import kotlin.math.max

internal class LongList {
    lateinit var data: LongArray

    @JvmField
    var size: Int = 0

    constructor() {
        // Default capacity is 32 slots.
        data = LongArray(32)
    }

    constructor(capacity: Int) {
        data = LongArray(capacity)
    }

    fun add(value: Long) {
        if (size == data.size) {
            data = data.copyOf((size * 2))
        }
        data[(size++)] = value
    }

    fun addIfAbsent(value: Long) {
        if (!contains(value)) {
            if (size >= data.size) {
                data = data.copyOf(max((size + 1), (data.size * 2)))
            }
            data[size] = value
            if (size >= size) {
                size++
            }
        }
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (data[i] == value) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        // Checks against size, not data.size, so spare capacity is never read.
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        return data[index]
    }

    fun removeAt(index: Int) {
        // An index at or past size is ignored without error.
        if (index < size) {
            var i = index
            val limit = size - 1
            while (i < limit) {
                data[i] = data[(i + 1)]
                i = (i + 1)
            }
            size--
        }
    }
}
