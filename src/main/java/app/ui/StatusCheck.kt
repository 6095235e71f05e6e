/*
 * Shows "Checking…" while fetching update info into connectionStatus, then clears the label only
 * when the license is ready.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class StatusCheck(val label: MutableState<String?>, val connectionStatus: MutableState<UpdateInfo?>) {
    suspend fun run() {
        label.value = "Checking…"
        connectionStatus.value = LookupManager.fetchSelfUpdateInfo()
        label.value = if (LicenseManager.isLicenseReady()) null else "Not connected to Alex's server"
    }
}
