/*
 * Changes one card item's entry in the list named by categoryId through the database DAO, picking
 * the DAO call by removeFlag, then reports the outcome.
 */
package app.ui

import android.content.Context
import app.catalog.ListEntryEntity
import kotlinx.coroutines.CoroutineScope

/** Adds [item] to a list, or removes it when [removeFlag] is set, then reports the new state. */
class FavoriteToggler(
    private val context: Context,
    private val removeFlag: Boolean,
    private val item: CardMenuEntry,
    private val categoryId: String,
    private val onDone: (Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        if (removeFlag) {
            dao.insertKeyedRow(item.itemKey, item.kind.orEmpty(), categoryId)
        } else {
            // A null kind is stored as an empty string, and addedAt is the current wall-clock time
            // in milliseconds.
            dao.upsertBatch(
                ListEntryEntity(
                    itemKey = item.itemKey,
                    kind = item.kind.orEmpty(),
                    list = categoryId,
                    addedAt = System.currentTimeMillis()
                )
            )
        }
        // Reports the inverse of removeFlag, e.g. false after a removal; an exception from the DAO
        // skips this call.
        onDone(!removeFlag)
    }
}
