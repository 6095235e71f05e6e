// Joins the minified names of package androidx.lifecycle to the lifecycle library.
package androidx.lifecycle

typealias H_2 = Lifecycle
