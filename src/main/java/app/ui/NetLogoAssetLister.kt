package app.ui

import android.content.Context

/** Names of the logos bundled under assets/netlogos, without the .png suffix. */
internal class NetLogoAssetLister(
    private val context: Context,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Set<String> {
    /** The lister as a suspend block's frame builds it (with its continuation). */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, completion: kotlin.coroutines.Continuation<*>?) : this(context)

    /** Run as a coroutine block: the list. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Set<String> = list()

    suspend fun list(): Set<String> {
        val stray =
            runCatching {
                context.assets
                    .list("netlogos")
                    ?.map { it.removeSuffix(".png") }
                    ?.toSet()
            }
                .getOrNull() ?: emptySet()
        return stray
    }
}
