/*
 * Passes an EraRepairTask with the IMMEDIATE transaction type to the Transactor's a.
 */
package app.ui
import androidx.room.Transactor

internal suspend fun Transactor.DispatchJob() { a(Transactor.SQLiteTransactionType.IMMEDIATE, EraRepairTask()) }
