package app.ui

import android.content.Context

internal class ListArtAssets(val context: Context) {
    suspend fun run(): Set<String> =
        // Names of the bundled event art without their ".jpg" suffix; an empty set on failure.
        runCatching { context.assets.list("eventart")?.map { it.removeSuffix(".jpg") }?.toSet() }.getOrNull() ?: emptySet()
}
