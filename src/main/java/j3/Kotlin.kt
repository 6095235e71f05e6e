// Joins the minified names of package j3 to the Kotlin standard library.
package j3

typealias j_2<A, B> = Pair<A, B>
