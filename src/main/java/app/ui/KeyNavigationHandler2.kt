/*
 * Turns D-pad up and down key-downs into a jump of five positions in the channel grid. If the
 * target index is in registeredFocusRequesters, its FocusRequester from recentChannels is called
 * directly. Otherwise a CacheTrimJob is passed to F3.D_2.t, and the result is kept in
 * navigationJobHolder so the next press can call e(null) on it first.
 */
package app.ui

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Name: KeyNavigationHandler
// Moves the selection five rows up or down on D-pad key-down events.
class KeyNavigationHandler2(
    val registeredFocusRequesters: Set<Int>,
    val navigationJobHolder: B.f0_2<Job?>,
    val scope: CoroutineScope,
    val selectedIndex: B.f0_2<Int>,
    val channelList: B.f0_2<List<*>>,
    val recentChannels: HashMap<Int, FocusRequester>,
    val recentChannelsLruJobProvider: LazyGridState
) : Function1<androidx.compose.ui.input.key.KeyEvent, Boolean> {

    override fun invoke(wrapper: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val event = wrapper.a

        // Only key-down events are handled
        if (a.a_2.G(android.support.v4.media.session.b_2.L(event), 2)) {
            val offset = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> -5
                KeyEvent.KEYCODE_DPAD_DOWN -> 5
                else -> return false
            }

            val currentIndex = Constants.unwrapInt(selectedIndex)
            if (currentIndex < 0) return false

            // With selectedIndex 3, up gives -2 and the key is not handled. With 12 in a 15-item
            // list, down gives 17, which is consumed without moving.
            val newIndex = currentIndex + offset
            if (newIndex < 0) return false

            val listSize = channelList.value.size
            if (newIndex >= listSize) return true

            // A missing recentChannels entry leaves focusRequester null, so nothing is requested.
            // Any Throwable is passed to b_2.C, so the handler still returns true.
            if (registeredFocusRequesters.contains(newIndex)) {
                // Cancel any existing job
                navigationJobHolder.value?.e(null)
                try {
                    val focusRequester = recentChannels[newIndex]
                    focusRequester?.b()
                } catch (e: Throwable) {
                    android.support.v4.media.session.b_2.C(e)
                }
            } else {
                // Cancel existing job and launch new one
                navigationJobHolder.value?.e(null)

                navigationJobHolder.value = F3.D_2.t(scope, null, null,
                    CacheTrimJob(recentChannelsLruJobProvider, offset, newIndex, recentChannels, null),
                    3
                )
            }

            return true
        }

        return false
    }
}
