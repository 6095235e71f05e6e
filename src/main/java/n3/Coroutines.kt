// Joins the minified names of package n3 to the Kotlin coroutine library.
package n3

typealias c_2<T> = kotlin.coroutines.Continuation<T>
