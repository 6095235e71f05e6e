package app.ui

import androidx.compose.runtime.MutableState

/** Background license re-verify — only acts on a revoked or expired outcome. */
suspend fun checkLicenseStatus(state: MutableState<LicenseResult?>) {
    if (!LicenseManager.isLicenseReady()) return
    val result = LicenseManager.runOnIo()
    // A null result or any other failure reason leaves the state unchanged.
    if (result != null && !result.ok) {
        val reason = result.reason
        if (reason == "revoked" || reason == "expired") state.value = result
    }
}
