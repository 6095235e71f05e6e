package app.ui

import B.f0_2
import androidx.compose.ui.focus.FocusRequester

suspend fun CurtainJob(hasProvider: Boolean, player: FocusRequester, curtain: f0_2<Boolean>) {
    /*  Focus the player host early. With a provider, drop the curtain after
        about 30 s, unless the provider is out and the library is empty; then
        the curtain is held.
    */

    kotlinx.coroutines.delay(if (hasProvider) 400L else 50L)
    // Any failure from b() is ignored, so the curtain timing still proceeds.
    try {
        player.b()
    } catch (e: Throwable) {
    }
    if (!hasProvider) return
    // 400 ms plus 29,600 ms drops the curtain at 30 s in total.
    kotlinx.coroutines.delay(29_600L)
    // retryState is read only when offlineState is non-null, and its value must be a Boolean.
    if (NetworkErrors.offlineState.value != null && NetworkErrors.retryState.value as Boolean) {
        DebugLog.log("curtain held: provider outage on an empty library")
        return
    }
    curtain.value = false
}
