// Joins the names of package async to the Kotlin coroutine frame (ContinuationImpl, as p3.c_2 gives it to Java).
package async

typealias ContinuationFrame = p3.c_2
