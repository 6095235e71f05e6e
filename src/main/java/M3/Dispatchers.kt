// Joins the minified names of package M3 to kotlinx.coroutines' dispatchers.
package M3

object d_2 {
    /** Dispatchers.IO, read as a static field by Java. */
    @JvmField val k: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
