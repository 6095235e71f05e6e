// The key navigation's names for the grid state, the key event and the key event type check.
package app.util

import androidx.compose.foundation.lazy.grid.LazyGridState

/** A lazy grid's state, whose laid-out cells give each focused key its row and column. */
typealias CallbackMap = LazyGridState

/** A Compose key event, as the key handlers receive it. */
typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent

object CachedLazy {
    /** Whether a key event's type ([android.support.v4.media.session.b_2.L]) is the one numbered [type] (1 up, 2 down). */
    fun matches(eventType: androidx.compose.ui.input.key.KeyEventType, type: Int): Boolean = a.a_2.G(eventType, type)
}
