// Joins the minified name util.CompareUtil to the Kotlin library: compare is compareValues.
package util

object CompareUtil {
    /** compareValues: nulls first, then natural order. */
    @JvmStatic fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
