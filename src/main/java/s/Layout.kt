// Joins the minified names of package s to androidx.compose.foundation.layout.
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package s

object h_2 {
    val b = androidx.compose.foundation.layout.Arrangement.Top
}

object r_2 {
    /** Spacer with [modifier], called from lowered code with its composer. */
    fun b(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

object m_2 {
    /** An empty Box with [modifier], called from lowered code with its composer. */
    fun a(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        val box: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Box(modifier) }
        @Suppress("UNCHECKED_CAST")
        (box as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

/** PaddingValues(start, top, end, bottom) in dp, under the name that the Java classes construct. */
class P_2 private constructor(private val values: androidx.compose.foundation.layout.PaddingValues) :
    androidx.compose.foundation.layout.PaddingValues by values {
    constructor(start: Float, top: Float, end: Float, bottom: Float) : this(
        androidx.compose.foundation.layout.PaddingValues(
            androidx.compose.ui.unit.Dp(start), androidx.compose.ui.unit.Dp(top), androidx.compose.ui.unit.Dp(end), androidx.compose.ui.unit.Dp(bottom),
        )
    )

    override fun equals(other: Any?) = other is P_2 && other.values == values
    override fun hashCode() = values.hashCode()
}
