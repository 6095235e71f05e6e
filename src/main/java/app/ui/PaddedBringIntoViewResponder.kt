package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/** Asks its parents to bring a child's rectangle into view with [paddingPx] of room on every side, within this node's [size]. */
@OptIn(ExperimentalFoundationApi::class)
class PaddedBringIntoViewResponder(
    private val size: MutableState<IntSize>,
    private val paddingPx: Float,
) : BringIntoViewResponder {
    override fun calculateRectForParent(localRect: Rect): Rect {
        val bounds = size.value
        return Rect(
            (localRect.left - paddingPx).coerceAtLeast(0f),
            (localRect.top - paddingPx).coerceAtLeast(0f),
            (localRect.right + paddingPx).coerceAtMost(bounds.width.toFloat().coerceAtLeast(localRect.right)),
            (localRect.bottom + paddingPx).coerceAtMost(bounds.height.toFloat().coerceAtLeast(localRect.bottom)),
        )
    }

    override suspend fun bringChildIntoView(localRect: () -> Rect?) {}
}
