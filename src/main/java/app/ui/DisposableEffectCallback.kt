/*
 * Runs with a DisposableEffectScope argument, calls the stored effect with true, and returns a
 * FalseCallbackAction carrying the same effect and a kind code. Kinds 0 to 4 pass their own code
 * through unchanged.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectCallback(
    val kind: Int,
    val effect: (Boolean) -> Unit,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                FalseCallbackAction(0, effect)
            }
            1 -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                FalseCallbackAction(1, effect)
            }
            2 -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                FalseCallbackAction(2, effect)
            }
            3 -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                FalseCallbackAction(3, effect)
            }
            4 -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                FalseCallbackAction(4, effect)
            }
            else -> {
                p1 as DisposableEffectScope
                effect.invoke(true)
                // Every kind other than 0–4 maps to code 7, so codes 5 and 6 are never produced
                // here.
                FalseCallbackAction(7, effect)
            }
        }
    }
}
