// Joins the minified names of package l1 to androidx.media3.datasource.
package l1

/** responseCode. */
val androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException.l: Int get() = responseCode
