package app.ui

import android.content.Context
import androidx.room.Transactor

/**
 * Hands the transactor to [TransactionRunner] and returns its result.
 */
internal class FlowCollectCoroutine(
    private val context: Context,
) : suspend (Transactor) -> Any? {
    override suspend fun invoke(transactor: Transactor): Any? {
        // Whatever execute returns, including null, is passed back unchanged.
        return TransactionRunner.execute(TransactionBlock(transactor))
    }
}
