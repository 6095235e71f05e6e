// Joins the name app.common.FailureResult to the Kotlin standard library's Result, as FailureFactory makes it.
package app.common

typealias FailureResult = Result<*>
