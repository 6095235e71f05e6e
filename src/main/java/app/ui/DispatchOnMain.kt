/*
 * Hands the transactor IMMEDIATE mode and a BrandIndexSync(2, null).
 */
package app.ui
import androidx.room.Transactor

internal suspend fun dispatchOnMain(transactor: Transactor) {
    transactor.a(Transactor.SQLiteTransactionType.IMMEDIATE, BrandIndexSync(2, null))
}
