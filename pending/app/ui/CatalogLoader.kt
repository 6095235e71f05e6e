package app.ui

import androidx.room.Transactor
import java.util.ArrayList
import java.util.HashMap

/**
 * Loads the VOD categories and the movies from [db] into pre-sized collections and then hands
 * them, together with [holder], to [CatalogMelder] inside an immediate transaction.
 */
class CatalogLoader(
    private val holder: CatalogHolder,
) {
    suspend fun run(db: Transactor) {
        // Category names of the VOD categories, keyed by category id.
        val cNames = HashMap<Int, String>(2_048)
        db.usePrepared("SELECT categoryId, rawName FROM categories WHERE type = 'vod'") { c ->
            while (c.step()) {
                // If a category id repeats, the later row replaces the earlier name.
                cNames[c.getInt(0)] = c.getText(1)
            }
        }

        // Pre-sized so growth is avoided up to 200,000 rows; larger results still grow.
        val mList = ArrayList<MovieGridContent>(200_000)
        val mCats = HashMap<Int, Int>(200_000)
        // One pass fills both the movie list and the movie → category map.
        db.usePrepared("SELECT streamId, name, quality, categoryId FROM movies") { c ->
            while (c.step()) {
                mList.add(MovieGridContent(c.getInt(0), c.getText(1), c.getText(2)))
                val categoryId = c.getInt(3)
                // Movies with category id 0 get no map entry.
                if (categoryId != 0) mCats[c.getInt(0)] = categoryId
            }
        }

        // Both reads finish outside this transaction; only the melding takes the write lock at its
        // start.
        db.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
            CatalogMelder(holder, mList, cNames, mCats).run()
        }
    }
}
