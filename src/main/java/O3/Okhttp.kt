// Joins the minified names of package O3 to OkHttp.
package O3

typealias m_2 = okhttp3.Headers

/** The headers of [namesAndValues] (name, value, name, value, ...). */
fun m_2(namesAndValues: Array<out String>): okhttp3.Headers = okhttp3.Headers.headersOf(*namesAndValues)
