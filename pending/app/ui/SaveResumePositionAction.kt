package app.ui

import android.content.Context
import app.catalog.ContentQuery
import app.catalog.StreamHealthEntity

/** Rewrites the stored record of the item: other values are kept, the count goes up by one and the time is stamped. Errors are ignored. */
internal suspend fun SaveResumePositionAction(context: Context, itemId: Long, category: String) {
    runCatching {
        val db = DatabaseHolder.getDatabase(context).getDao()
        // With no stored record every kept value falls back to zero, so the first save writes a
        // count of 1.
        val existing = x2.m_2.i(db.database, ContentQuery(itemId, 4), true, false) as StreamHealthEntity?
        db.upsertChannelRecord(StreamHealthEntity(itemId, category, existing?.client_version ?: 0L, System.currentTimeMillis(), 1 + (existing?.account_id ?: 0), existing?.details ?: 0))
    }
}
