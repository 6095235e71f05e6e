// Joins the names of package actions to kotlinx.coroutines.
package actions

typealias ActionScope = kotlinx.coroutines.CoroutineScope
