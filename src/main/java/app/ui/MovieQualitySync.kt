package app.ui

import androidx.room.Transactor
import kotlin.jvm.internal.Ref

// Writes quality labels onto movies rows, then mirrors changed labels onto browse_index.
internal fun movieQualitySync(
    updated: Ref.IntRef,
    streamIds: ArrayList<Long>,
    qualityById: HashMap<Long, String>,
    storedQualityById: HashMap<Long, String>,
): suspend (Transactor) -> Unit = { conn ->
    conn.usePrepared("UPDATE movies SET quality = ? WHERE streamId = ?") { stmt ->
        for (streamId in streamIds) {
            val quality = qualityById[streamId] ?: continue
            // Rows whose stored label already matches are skipped, so updated counts only real
            // changes and gates the browse_index pass.
            if (storedQualityById[streamId] == quality) continue
            stmt.bindText(1, quality)
            stmt.bindLong(2, streamId)
            stmt.step()
            // Resetting lets the same prepared statement be rebound for the next id.
            stmt.reset()
            updated.element++
        }
    }
    if (updated.element > 0) {
        // IS NOT compares a NULL label on either side as a value, so those browse_index rows
        // are updated too.
        conn.usePrepared("UPDATE browse_index SET quality = (SELECT mv.quality FROM movies mv WHERE mv.streamId = browse_index.streamId) WHERE kind = 'movie' AND EXISTS (SELECT 1 FROM movies mv WHERE mv.streamId = browse_index.streamId AND mv.quality IS NOT browse_index.quality)") { stmt ->
            stmt.step()
        }
    }
}
