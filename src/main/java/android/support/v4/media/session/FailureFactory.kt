// Joins the name FailureFactory to the Kotlin standard library's failed Result (ResultKt.createFailure).
package android.support.v4.media.session

object FailureFactory {
    /** The failed Result of [exception]. */
    fun createFailure(exception: Throwable): Any = Result.failure<Any?>(exception)
}
