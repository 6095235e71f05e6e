// The lazy grid scope's items as the app's grid contents call it on LazyGridScope (LazyGridScope): B.
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** items(count, key, contentType, itemContent) with the default span; [itemContent] is a composable lambda (scope, index). */
@Suppress("UNCHECKED_CAST")
fun LazyGridScope.B(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, null, contentType) { index ->
        // A composable lambda instance is called through its own four-argument invoke (its arity reads as two).
        if (itemContent is ComposableLambda) itemContent.invoke(this, index, currentComposer, 0)
        else (itemContent as (Any?, Any?, Composer, Int) -> Unit)(this, index, currentComposer, 0)
    }
