/*
 * Runs a ResetAudioLanguage block for message through the transactor as an IMMEDIATE SQLite
 * transaction.
 */
package app.ui
import androidx.room.Transactor

class LaunchImmediateTask(
    private val message: String,
) {
    suspend operator fun invoke(transactor: Transactor): Any? {
        return transactor.a(Transactor.SQLiteTransactionType.IMMEDIATE, ResetAudioLanguage(message, null))
    }
}
