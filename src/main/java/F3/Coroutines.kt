// Joins the minified names of package F3 to kotlinx.coroutines.
package F3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object D_2 {
    /** launch, with null for a context or start that the caller leaves at its default. */
    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** delay. */
    @JvmStatic suspend fun g(ms: Long) = delay(ms)

    /** coroutineScope: runs [block] in a scope that waits for every coroutine it starts. */
    suspend fun <R> f(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}

/**
 * The key that lazy lists give an item (key function [kind]): a pair's or triple's first value (a country's code), a
 * title's or channel's stream id, else the item itself.
 */
class u_2(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (item) {
        is Pair<*, *> -> item.first!!
        is Triple<*, *, *> -> item.first!!
        is app.catalog.UiChannel -> item.streamId
        is app.catalog.UiMovie -> item.streamId
        else -> item!!
    }
}
