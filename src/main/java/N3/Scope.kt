// Joins the minified names of package N3 to kotlinx.coroutines.
package N3

object d_2 {
    fun a() = kotlinx.coroutines.MainScope()
}
