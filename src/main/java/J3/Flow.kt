// Joins the minified names of package J3 to kotlinx.coroutines.flow: the exception that ends a collection early.
package J3

import kotlinx.coroutines.CancellationException

/** Thrown by a collector to stop the flow once it has what it needs; [owner] is the collector that threw it. */
class a_2(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
