/*
 * Fills the user and self-update states from BrainApi and CurationRebuilder, but only once the
 * license is ready.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class UserStateLoader(
    private val userState: MutableState<UserInfo?>,
    private val loadingState: MutableState<ManifestInfo?>,
) {
    suspend fun run() {
        if (!BrainApi.isLicenseReady()) return
        userState.value = BrainApi.fetchUserInfo()
        loadingState.value = CurationRebuilder.fetchSelfUpdateInfo()
    }
}
