// Joins the minified name n3.c_2 to the Kotlin coroutine library's Continuation, as Java frames take it.
package n3;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
}
