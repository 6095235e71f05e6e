package app.ui

import androidx.compose.runtime.MutableState

class LicenseStatusChecker(
    val onResult: (LicenseResult?) -> Unit,
    val checking: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val result = LicenseManager.runOnIo()
        // Cleared before the callback runs, whatever the result.
        checking.value = false
        val result2: LicenseResult?
        when {
            // Only an unlicensed result whose reason is revoked or expired is passed on. Anything
            // else, including null, becomes null.
            result != null && !result.licensed -> result2 = if (result.reason == "revoked" || result.reason == "expired") result else null
            else -> result2 = null
        }
        onResult(result2)
    }
}
