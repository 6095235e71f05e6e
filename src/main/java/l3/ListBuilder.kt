// Joins the minified names of package l3 to the Kotlin list builder (createListBuilder / build, k3.n_2.n / i).
package l3

/** The list that a builder fills in place; k3.n_2.i gives its read-only copy. */
class b_2<E> : ArrayList<E>()
