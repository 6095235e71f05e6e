/*
 * Applies one of three writes chosen by variant: renaming a live channel, pointing a network's
 * live_featured row at a stream, or writing one row per title pair through a SQLiteStatement
 * passed in. The first two close their statement in finally; the third never closes the statement
 * it receives.
 */
package app.catalog

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.ui.MovieDetails
import app.ui.TitleRecord
import java.io.Serializable
import z2.a_2
import z2.c_2

class LiveUpdateQuery(
    val streamId: Long,
    val payload: Serializable,
    val variant: Int,
) : (Any?) -> Any? {
    // variant 1 = updateChannelName: payload = name, streamId = streamId
    constructor(streamId: Long, newName: String) : this(streamId, newName, 1)

    override fun invoke(connection: Any?): Any? = when (variant) {
        1 -> {
            val newName = payload as String
            val s = (connection as a_2).X("UPDATE live_channels SET name = ? WHERE streamId = ?")
            try {
                s.s(1, newName)
                s.g(this@LiveUpdateQuery.streamId, 2)
                s.J()
            } finally {
                s.close()
            }
            Unit
        }
        0 -> {
            val event = streamId
            val featured = payload as String
            val s = (connection as a_2).X("UPDATE live_featured SET streamId = ? WHERE network = ?")
            try {
                s.g(event, 1)
                s.s(2, featured)
                s.J()
            } finally {
                s.close()
            }
            Unit
        }
        else -> {
            val s = c_2(connection as SQLiteStatement)
            // The generic cast is unchecked, so wrong element types fail only when a pair is
            // destructured.
            val rows = payload as ArrayList<Pair<TitleRecord, MovieDetails>>
            // consecutive ids, the last row gets streamId
            val base = streamId - rows.size + 1
            rows.forEachIndexed { i, (uiTitle, ranked) ->
                s.reset()
                s.d()
                s.g(base + i, 1); s.s(2, "${ranked.name} ${uiTitle.rawName}")
                // Nulls are dropped before joining; if both are null or the result is blank, the
                // f(3) branch runs.
                val cast = listOfNotNull(ranked.directors, ranked.cast).joinToString(" ")
                if (cast.isNotBlank()) s.s(3, cast) else s.f(3)
                s.J()
            }
            Unit
        }
    }
}
