// Joins the minified names of package j3 to the Kotlin standard library.
package j3

typealias j_2<A, B> = Pair<A, B>

object D_2 {
    /** Unit, read as a static field by Java. */
    @JvmField val a: Unit = Unit
}
