package app.catalog

import com.cyravio.matcher.TmdbDetails
import app.ui.TitleRecord
import java.io.Serializable
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Operation selected by variant: 1 renames a live channel, 0 sets the featured stream of a
 * network, and any other value inserts rows from payload.
 */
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
            val s = (connection as SQLiteConnection).prepare("UPDATE live_channels SET name = ? WHERE streamId = ?")
            try {
                s.bindText(1, newName)
                s.bindLong(2, this@LiveUpdateQuery.streamId)
                s.step()
            } finally {
                s.close()
            }
            Unit
        }
        0 -> {
            val event = streamId
            val featured = payload as String
            val s = (connection as SQLiteConnection).prepare("UPDATE live_featured SET streamId = ? WHERE network = ?")
            try {
                s.bindLong(1, event)
                s.bindText(2, featured)
                s.step()
            } finally {
                s.close()
            }
            Unit
        }
        else -> {
            // Rows get consecutive ids ending at streamId. For example, streamId 105 with 3 rows
            // gives 103, 104, 105. An empty list runs nothing.
            val s = connection as SQLiteStatement
            val rows = payload as ArrayList<Pair<TitleRecord, TmdbDetails>>
            // consecutive ids, the last row gets streamId
            val base = streamId - rows.size + 1
            rows.forEachIndexed { i, (uiTitle, ranked) ->
                s.reset()
                s.clearBindings()
                s.bindLong(1, base + i); s.bindText(2, "${ranked.title} ${uiTitle.rawName}")
                // Blank directors and cast still join to " ", so isNotBlank is checked instead of
                // isNotEmpty.
                val cast = listOf(ranked.directors, ranked.cast).joinToString(" ")
                if (cast.isNotBlank()) s.bindText(3, cast) else s.bindNull(3)
                s.step()
            }
            Unit
        }
    }
}
