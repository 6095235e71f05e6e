package app.ui

class AnalyzeRequest(
    private val connection: r2.F_2,
) {
    suspend fun run(): Any? {
        // Returns the result of connection.b for ANALYZE unchanged.
        return connection.b("ANALYZE", StatementCallback(17))
    }
}
