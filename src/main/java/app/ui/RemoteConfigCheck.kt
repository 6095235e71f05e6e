/*
 * Fetches remote config, applies it, and refreshes the widget only when applying returns true.
 */
package app.ui

import android.content.Context

class RemoteConfigCheck(private val context: Context) {
    suspend fun run() {
        BrainApi.fetchConfig()?.config?.let {
            if (BrainApi.applyConfig(context, it)) {
                LensWidgetRefresher.refresh(context)
            }
        }
    }
}
