package app.ui

import android.content.Context

/** Names of the logos bundled under assets/netlogos, without the .png suffix. */
internal class NetLogoAssetLister(
    private val context: Context,
) {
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
