// Joins the minified names of package F3 to kotlinx.coroutines.
package F3

typealias A_2 = kotlinx.coroutines.CoroutineScope
