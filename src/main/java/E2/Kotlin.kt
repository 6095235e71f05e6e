// Joins the minified names of package E2 to the Kotlin runtime.
package E2

typealias c_2 = kotlin.NoWhenBranchMatchedException
