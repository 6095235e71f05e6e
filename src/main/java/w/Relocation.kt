// Joins the minified names of package w to Compose foundation's bring-into-view (androidx.compose.foundation.relocation).
package w

import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * BringIntoViewResponder in the form that Java implements: [g0] is calculateRectForParent over T.d_2, [U] is
 * bringChildIntoView with the child's rect ([c_2]) and its continuation ([d_2]).
 */
interface b_2 : BringIntoViewResponder {
    fun g0(rect: T.d_2): T.d_2

    fun U(request: c_2, continuation: d_2): Any?

    override fun calculateRectForParent(localRect: Rect): Rect = g0(T.d_2(localRect)).rect

    override suspend fun bringChildIntoView(localRect: () -> Rect?) {
        suspendCoroutineUninterceptedOrReturn<Unit> { c ->
            U(c_2 { localRect() }, object : d_2, Continuation<Any?> by (c as Continuation<Any?>) {})
        }
    }
}

/** The rect of the child to bring into view, as bringChildIntoView hands it on. */
fun interface c_2 : () -> Rect?

/** The continuation of bringChildIntoView. */
interface d_2 : Continuation<Any?>
