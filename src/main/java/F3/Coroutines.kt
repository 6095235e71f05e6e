// Joins the minified names of package F3 to kotlinx.coroutines.
package F3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias A_2 = kotlinx.coroutines.CoroutineScope

object D_2 {
    /** launch, with null for a context or start that the caller leaves at its default. */
    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** delay. */
    @JvmStatic suspend fun g(ms: Long) = delay(ms)
}
