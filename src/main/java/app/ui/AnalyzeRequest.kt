/*
 * Passes ANALYZE and a StatementCallback to the connection, returning its result.
 */
package app.ui
import androidx.room.Transactor

class AnalyzeRequest(
    private val connection: Transactor,
) {
    suspend fun run(): Any? {
        return connection.b("ANALYZE", StatementCallback(17))
    }
}
