/*
 * Fills a caller-supplied map from one input per call, with the parse chosen by mode. Mode 0 and
 * any unlisted mode drain a SqlStatement into column-0 to column-1 pairs. Mode 1 turns an
 * "id\tvalue" line into a Long key, and mode 2 groups "key\tstart\tstop\ttitle" lines into per-key
 * lists of ProgramEntry.
 */
package app.ui

import app.ui.ProgramEntry
import app.query.SqlStatement

class MapBuilder(private val target: HashMap<Any, Any>, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as SqlStatement
                // Reads every row, and a repeated key keeps the last row's value.
                while (p1.step()) {
                    target[p1.column(0)] = p1.column(1)
                }
            }
            1 -> {
                p1 as String
                val parts = p1.split('\t')
                // Lines with any other field count are ignored without error.
                if (parts.size == 2) {
                    val id = parts[0].toLongOrNull()
                    if (id != null) target[id] = parts[1]
                }
            }
            2 -> {
                p1 as String
                val parts = p1.split('\t')
                if (parts.size == 4) {
                    val start = parts[1].toLongOrNull()
                    // A line whose start or stop is not numeric is dropped entirely.
                    if (start != null) {
                        val stop = parts[2].toLongOrNull()
                        if (stop != null) {
                            val key = parts[0]
                            var list = target[key]
                            // The list is created on a key's first line, and later lines append in
                            // call order.
                            if (list == null) {
                                list = ArrayList<ProgramEntry>(); target[key] = list
                            }
                            (list as ArrayList<ProgramEntry>).add(ProgramEntry(start, stop, parts[3]))
                        }
                    }
                }
            }
            else -> {
                p1 as SqlStatement
                while (p1.step()) {
                    target[p1.column(0)] = p1.column(1)
                }
            }
        }
        return Unit
    }
}
