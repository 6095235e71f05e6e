// Joins the minified names of package J to the Compose runtime's composable lambdas.
package J

object c_2 {
    fun c(key: Int, block: Any, @Suppress("UNUSED_PARAMETER") composer: androidx.compose.runtime.Composer) =
        androidx.compose.runtime.internal.composableLambdaInstance(key, true, block)
}
