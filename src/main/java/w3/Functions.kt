// Joins the minified names of package w3 to the Kotlin function types: a Java class implements them, and a Kotlin
// lambda converts to them where one is expected.
package w3

fun interface a_2<R> : () -> R
fun interface c_2<P, R> : (P) -> R
fun interface e_2<P1, P2, R> : (P1, P2) -> R
fun interface g_2<P1, P2, P3, R> : (P1, P2, P3) -> R
