// Joins the minified names of package J to the Compose runtime's composable lambdas.
package J

import androidx.compose.runtime.internal.ComposableLambda

object c_2 {
    /** The block as a composable lambda (a block that already is one is handed back). */
    fun c(key: Int, block: Any, @Suppress("UNUSED_PARAMETER") composer: androidx.compose.runtime.Composer) =
        block as? ComposableLambda ?: androidx.compose.runtime.internal.composableLambdaInstance(key, true, block)
}

/** A composable lambda made once for a class's singletons (ComposableLambdaImpl): [block] run under [key] (a block that already is one is used as it is). */
class b_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by (block as? ComposableLambda ?: androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block))
