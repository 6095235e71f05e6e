// Joins the minified name C2.d_2 to androidx.sqlite's Android driver.
package C2

typealias d_2 = androidx.sqlite.driver.AndroidSQLiteDriver
