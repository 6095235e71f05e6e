package app.ui

import android.content.Context
import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The live home's guide refresh on IO: the EPG cache loaded and written back to its files. */
class LiveDatabaseTask(
    private val context: Context,
    private val dao: StreamQueryDao,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = EpgCache.refreshEpg(context, dao)
}

/** The live home's guide load on IO: the EPG cache read from its files once per process. */
class LiveContextTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = EpgCache.loadFromDisk(context)
}
