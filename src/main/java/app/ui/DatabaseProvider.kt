package app.ui

import android.content.Context
import com.cyravio.data.AppDatabase

/**
 * Database provider.
 *
 * Encapsulates access to the AppDatabase instance.
 */
class DatabaseProvider(
    private val appContext: Context,
) {
    /**
     * Gets the database instance
     * Uses lazy initialization to avoid recreating the database
     */
    suspend fun database(): AppDatabase =
            synchronized(DatabaseSnapshot) {
                // The lock makes the check and the creation one step, so concurrent first calls
                // build a single database from the application context.
                DatabaseSnapshot.database ?:
                        DatabaseSnapshot.buildDatabase(appContext.applicationContext)
                                .also { DatabaseSnapshot.database = it }
            }

    companion object {
        /** The app's database as the loaders fetch it: the one DatabaseSnapshot holds. */
        suspend fun getDatabase(context: Context): AppDatabase = DatabaseSnapshot.getDatabase(context)
        suspend fun get(context: Context): AppDatabase = DatabaseSnapshot.getDatabase(context)
    }
}
