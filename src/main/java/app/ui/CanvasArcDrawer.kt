package app.ui
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Canvas draw block: one filled circle whose position is scaled by [fraction]. */
internal class CanvasArcDrawer(
    private val fraction: Float,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        // The first coordinate is scaled by fraction and the second is halved, e.g. 400 and 100 at
        // 0.5 give 200 and 50.
        scope.R(
            U.t_2.c,
            scope.E(8),
            android.support.v4.media.session.b_2.g(T.f_2.d(scope.c()) * fraction, T.f_2.b(scope.c()) / 2),
            1f,
            W.f_2.b,
            null,
            3,
        )
        return Unit
    }
}
