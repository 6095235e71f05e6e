/*
 * Picks one focus target from the screen state and requests focus on it repeatedly. It stops as
 * soon as a paired check reports success or after 24 rounds, pausing 100 ms between rounds.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.MixedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

internal suspend fun CoroutineScope.playbackPollLoop(
    enabled: Boolean,
    primary: FocusRequester,
    secondary: FocusRequester,
    tertiary: FocusRequester,
    quaternary: FocusRequester,
    fallback: FocusRequester,
    isReady: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    trigger: MutableState<Boolean>,
    alpha: MutableState<Boolean>,
    hasSubtitles: MutableState<Boolean>,
    cancel: MutableState<Boolean>,
    skip: MutableState<Boolean>
) {
    // A settled screen skips polling entirely; if any of these four conditions differs, a target
    // is chosen below.
    if (isReady.value && !isLoading.value && !enabled && !isPlaying.value) return

    // Target to focus, paired with the check that ends the polling.
    val selected = when {
        // Branches are tried in order, so playing wins over enabled, loading splits on
        // hasSubtitles, and only the else branch targets fallback.
        isPlaying.value -> Pair(primary, ValueSetterAction(trigger, 9))
        enabled -> Pair(secondary, ValueSetterAction(alpha, 10))
        isLoading.value && hasSubtitles.value -> Pair(tertiary, ValueSetterAction(cancel, 11))
        isLoading.value -> Pair(quaternary, ValueSetterAction(skip, 12))
        else -> Pair(fallback, ValueSetterAction(isReady, 13))
    }

    repeat(24) {
        AppTheme.awaitReadyWithRetry(selected.first, null)
        repeat(3) { B.d_2.H(currentCoroutineContext()).W(MixedFunction(12)) }
        // A true check ends the loop early; after the 24th failed round the function returns
        // without error.
        if (selected.second() as Boolean) return
        delay(100)
    }
}
