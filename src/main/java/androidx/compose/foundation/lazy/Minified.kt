// Joins the minified names of package androidx.compose.foundation.lazy to LazyItemScope.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope

