// Joins the minified names of package H3 to kotlinx.coroutines.flow.
package H3

typealias e_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
