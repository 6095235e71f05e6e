package app.catalog

import androidx.room.migration.Migration

/**
 * Adds the lens column and its indexes to the movie and series tables
 * without touching existing rows.
 */
val MIGRATION_8_9 = Migration(8, 9) { db ->
    db.execSQL("ALTER TABLE movie ADD COLUMN lens TEXT")
    db.execSQL("ALTER TABLE series ADD COLUMN lens TEXT")
    // IF NOT EXISTS lets these index statements run again without failing when the index already
    // exists.
    db.execSQL("CREATE INDEX IF NOT EXISTS index_movie_lens ON movie(lens)")
    db.execSQL("CREATE INDEX IF NOT EXISTS index_series_lens ON series(lens)")
}
