// Joins the minified names of package H3 to kotlinx.coroutines.
package H3

typealias i_2 = kotlinx.coroutines.Deferred<*>
