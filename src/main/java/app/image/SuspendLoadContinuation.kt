/*
 * A continuation frame for a lifecycle wait: invokeSuspend stores the resumed result, sets label's
 * sign bit while keeping its other bits, and re-enters CachedLazy.awaitLifecycle with this frame.
 */
package app.image

import androidx.lifecycle.H_2
import async.ContinuationFrame
import common.CachedLazy
import n3.c_2

class SuspendLoadContinuation(completion: c_2<Any?>?) : ContinuationFrame(completion) {
    var lifecycleOwner: H_2? = null
    var callback: C_2? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return CachedLazy.awaitLifecycle(null, this)
    }
}
