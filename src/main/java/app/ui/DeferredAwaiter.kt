/*
 * Wraps a Deferred so that invoking the object suspends and returns the result of the receiver's
 * d() call.
 */
package app.ui
import kotlinx.coroutines.Deferred

internal class DeferredAwaiter(private val receiver: Deferred<*>) {
    suspend operator fun invoke() = receiver.d()
}
