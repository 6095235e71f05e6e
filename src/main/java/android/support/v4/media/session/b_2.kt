// Joins the minified grab-bag b_2 (R8 merged the app's own key state into it) to the members that the code reads.
package android.support.v4.media.session

import androidx.compose.ui.input.key.type
import app.ui.KeyEvents

object b_2 {
    /** The name of the last remote key and its uptime (KeyEvents). */
    val a_3: String get() = KeyEvents.lastKey
    val b: Long get() = KeyEvents.lastKeyTime

    /** The type code of an Android key event as Compose reads it: 2 down, 1 up, 0 unknown. */
    fun L(event: android.view.KeyEvent): Int = when (androidx.compose.ui.input.key.KeyEvent(event).type) {
        androidx.compose.ui.input.key.KeyEventType.KeyDown -> 2
        androidx.compose.ui.input.key.KeyEventType.KeyUp -> 1
        else -> 0
    }

    /** The offset ([x], [y]). */
    fun g(x: Float, y: Float) = androidx.compose.ui.geometry.Offset(x, y)

    /** [n] as sp. */
    fun K(n: Int) = androidx.compose.ui.unit.TextUnit(n.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)

    /** Throws the failure that a resumed coroutine frame was handed; any other result passes (throwOnFailure). */
    @JvmStatic fun a0(result: Any?) = Results.throwOnFailure(result)

    /** The failed Result of [exception] (ResultKt.createFailure). */
    @JvmStatic fun C(exception: Throwable): Any = Results.createFailure(exception)
}
