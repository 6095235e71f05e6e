/*
 * Writes each received callback into a shared map slot picked by kind, replacing whatever that
 * slot held.
 */
package app.ui

import app.util.OneArgFunction

internal class CallbackRegistrar(
    private val map: MutableMap<Int, Any?>,
    private val kind: Int,
) : OneArgFunction {
    override fun invoke(callback: Any?) {
        // Kinds 0 and 3 share key -2, and 1 and 4 share -3; every other kind writes -4.
        when (kind) {
            0 -> map[-2] = callback
            1 -> map[-3] = callback
            2 -> map[-4] = callback
            3 -> map[-2] = callback
            4 -> map[-3] = callback
            else -> map[-4] = callback
        }
    }
}
