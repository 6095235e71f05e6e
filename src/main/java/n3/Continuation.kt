// Joins the minified name n3.c_2 to the Kotlin coroutine continuation (Continuation).
package n3

/** Continuation under the name that the coroutine frames take; the Java frames can't see a typealias. */
interface c_2<in T> : kotlin.coroutines.Continuation<T>
