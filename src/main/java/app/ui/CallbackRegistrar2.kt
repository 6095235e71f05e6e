/*
 * Stores each received callback in the shared registry under its fixed id, replacing any earlier
 * entry.
 */
package app.ui

class CallbackRegistrar2<T : Function1<*, *>>(
    private val id: Int,
    private val mode: Int,
    private val registry: MutableMap<Int, T>
) : (T) -> Unit {
    override fun invoke(callback: T) {
        registry[id] = callback
    }
}
