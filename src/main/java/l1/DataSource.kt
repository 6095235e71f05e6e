// Joins the minified names of package l1 to androidx.media3.datasource.
package l1

typealias v_2 = androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException

/** responseCode. */
val v_2.l: Int get() = responseCode
