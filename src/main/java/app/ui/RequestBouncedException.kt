package app.ui

/**
 * Raised when the bouncer denies a request; carries its code, its reason and whether the
 * request may be retried.
 */
class RequestBouncedException(
    val code: Int,
    val reason: String,
    val retryable: Boolean,
) : Exception("bouncer $code $reason")
