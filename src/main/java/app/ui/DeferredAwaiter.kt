package app.ui

internal class DeferredAwaiter(private val receiver: H3.i_2) {
    /**
     * Calling the instance suspends on receiver.d() and returns its result.
     */
    suspend operator fun invoke() = receiver.d()
}
