package app.ui

import android.content.Context

/** Collects the logo asset names (without ".png") found in the "netlogos" assets folder; empty on failure. */
internal class NetlogosAssetLister(private val context: Context) {
    /**
     * A null listing and any thrown exception both give an empty set.
     */
    suspend operator fun invoke(): Set<String> = runCatching { context.assets.list("netlogos")?.map { it.removeSuffix(".png") }?.toSet() ?: emptySet() }.getOrDefault(emptySet())
}
