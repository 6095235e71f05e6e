package app.ui

import android.content.Context

/** Looks up a row by its id through the database DAO. */
class FavoriteRemover(
    private val context: Context,
    private val movieId: Long?,
) {
    suspend operator fun invoke(): Any? {
        // Throws NullPointerException when movieId is null, so callers must supply an id.
        val key = movieId!!
        return DatabaseSnapshot.getDatabase(context).dao.deleteById(key)
    }
}
