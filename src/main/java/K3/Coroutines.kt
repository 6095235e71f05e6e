// Joins the minified names of package K3 to kotlinx.coroutines.
package K3

typealias c_2 = kotlinx.coroutines.CoroutineScope
