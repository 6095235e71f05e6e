// Joins the members that the library maintenance calls on a Room connection to its real ones: b / execute run one
// statement with a body that steps it (usePrepared), a / start open a transaction (withTransaction); the statement
// bodies SqlArgs, StatementBlock and StatementCallback are ActionsFactory's kinds.
package app.ui

import androidx.room.PooledConnection
import androidx.room.TransactionScope
import androidx.room.Transactor

typealias SqlDatabase = PooledConnection
typealias SqlArgs = ActionsFactory
typealias StatementBlock = ActionsFactory
typealias StatementCallback = ActionsFactory

suspend fun PooledConnection.b(sql: String, body: (Any?) -> Any?): Any? = usePrepared(sql) { body(z2.c_2(it)) }
suspend fun PooledConnection.execute(sql: String, body: (Any?) -> Any?): Any? = usePrepared(sql) { body(z2.c_2(it)) }
suspend fun Transactor.a(type: Transactor.SQLiteTransactionType, body: suspend TransactionScope<Unit>.() -> Unit) = withTransaction(type, body)
suspend fun Transactor.start(type: Transactor.SQLiteTransactionType, body: suspend TransactionScope<Unit>.() -> Unit) = withTransaction(type, body)

/** The holder whose runCatching DatabaseOptimizer's PRAGMA optimize runs in. */
object DatabaseMaintenance

typealias ModeRunner = Transactor
typealias StartMode = Transactor.SQLiteTransactionType

suspend fun Transactor.go(type: Transactor.SQLiteTransactionType, body: suspend TransactionScope<Unit>.() -> Unit) = withTransaction(type, body)

/** Runs [sql] on the connection and hands its statement to [reader], a statement reader (ValueMapper 16: a count). */
@Suppress("UNCHECKED_CAST")
suspend fun app.fetch.InFlightFetches.getOrFetch(sql: String, reader: Function1<*, *>): Any? =
    usePrepared(sql) { (reader as (Any?) -> Any?)(z2.c_2(it)) }
