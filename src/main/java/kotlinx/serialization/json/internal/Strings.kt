// Joins the minified names of package kotlinx.serialization.json.internal (R8 merged unrelated app members under it) to what they do.
package kotlinx.serialization.json.internal

object a_2 {
    /** [a], [b] and [c] joined into one string. */
    @JvmStatic
    fun g(a: String, b: String, c: String) = a + b + c
}
