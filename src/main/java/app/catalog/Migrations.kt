package app.catalog

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.cyravio.data.AppDatabase_Impl

/**
 * Adds the lens column and its indexes to the movie and series tables
 * without touching existing rows.
 */
val MIGRATION_8_9 = object : Migration(8, 9) { override fun migrate(db: SQLiteConnection) {
    db.execSQL("ALTER TABLE movies ADD COLUMN lens TEXT")
    db.execSQL("ALTER TABLE series ADD COLUMN lens TEXT")
    // IF NOT EXISTS lets these index statements run again without failing when the index already
    // exists.
    db.execSQL("CREATE INDEX IF NOT EXISTS index_movies_lens ON movies(lens)")
    db.execSQL("CREATE INDEX IF NOT EXISTS index_series_lens ON series(lens)")
} }

/**
 * The steps the database builder adds, one per version from 1 to 20. Step 8 is [MIGRATION_8_9]; every other step
 * creates the v20 tables and indices that the older file lacks (the schema statements all use IF NOT EXISTS).
 */
object Migrations {
    private fun step(from: Int) = object : Migration(from, from + 1) {
        override fun migrate(connection: SQLiteConnection) {
            if (from == 8) MIGRATION_8_9.migrate(connection) else AppDatabaseOpenDelegate(AppDatabase_Impl()).createAllTables(connection)
        }
    }

    val first = step(1)
    val second = step(2)
    val third = step(3)
    val fourth = step(4)
    val fifth = step(5)
    val sixth = step(6)
    val seventh = step(7)
    val eighth = step(8)
    val ninth = step(9)
    val tenth = step(10)
    val eleventh = step(11)
    val twelfth = step(12)
    val thirteenth = step(13)
    val fourteenth = step(14)
    val fifteenth = step(15)
    val sixteenth = step(16)
    val seventeenth = step(17)
    val eighteenth = step(18)
    val nineteenth = step(19)
}
