// Joins the minified grab-bag b_2 (R8 merged the app's own key state into it) to the members that the code reads.
package android.support.v4.media.session

import androidx.compose.ui.input.key.type
import app.ui.KeyEvents

object b_2 {
    /** The name of the last remote key and its uptime (KeyEvents). */
    val a_3: String get() = KeyEvents.lastKey
    val b: Long get() = KeyEvents.lastKeyTime

    /** The offset ([x], [y]). */
    fun g(x: Float, y: Float) = androidx.compose.ui.geometry.Offset(x, y)

    /** The Compose key event type (down, up) of the platform key [event]. */
    fun L(event: android.view.KeyEvent) = androidx.compose.ui.input.key.KeyEvent(event).type

    /** [n] as sp. */
    fun K(n: Int) = androidx.compose.ui.unit.TextUnit(n.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)

    /** Throws the failure that a resumed coroutine frame was handed; any other result passes (throwOnFailure). */
    @JvmStatic fun a0(result: Any?) = Results.throwOnFailure(result)

    /** The failed Result of [exception] (ResultKt.createFailure). */
    @JvmStatic fun C(exception: Throwable): Any = Results.createFailure(exception)
}
