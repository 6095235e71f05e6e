// Joins the minified names of package w3 to the Kotlin function types.
package w3

typealias a_2<R> = () -> R
typealias c_2<P, R> = (P) -> R
typealias e_2<P1, P2, R> = (P1, P2) -> R
