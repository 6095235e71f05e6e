package app.catalog

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.state.StateReads
import app.ui.AppLogger
import app.ui.MenuEntry
import app.ui.PlayerErrorListener
import app.ui.StopAfterDelay
import app.ui2.TypefaceCreator
import K.g_2
import L.t_2
import z2.a_2

// Function1 holding up to five captured values; kind picks the job: a series count query,
// the player listener effect, or pushing a screen onto the stack.
class ScreenFunction(
    val f0: Any?, val f1: Any?, val f2: Any?, val f3: Any?, val f4: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        // Counts distinct TMDB ids, so several series matched to one title count once. Only
        // HIGH-confidence tv matches with a non-empty poster path are counted.
        0 -> (p as a_2).let { c ->
            val st = c.X(
                """SELECT COUNT(DISTINCT d.tmdbId) FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND (? IS NULL OR s.lens = ?)
             AND (? IS NULL OR c.displayName = ?)
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND (? IS NULL OR d.genres LIKE '%' || ? || '%')
             AND (? IS NULL OR d.year BETWEEN ? AND ?)""",
            )
            // Each "? IS NULL OR" filter names its value twice, so each one fills two slots. A
            // null filter passes every row. f3 fills both the year test and the lower bound, and
            // f4 the upper bound. With f3 null the year filter is off even when f4 is set.
            try {
                (f0 as String?)?.let { v -> st.s(1, v) } ?: st.f(1)
                (f0 as String?)?.let { v -> st.s(2, v) } ?: st.f(2)
                (f1 as String?)?.let { v -> st.s(3, v) } ?: st.f(3)
                (f1 as String?)?.let { v -> st.s(4, v) } ?: st.f(4)
                (f2 as String?)?.let { v -> st.s(5, v) } ?: st.f(5)
                (f2 as String?)?.let { v -> st.s(6, v) } ?: st.f(6)
                (f3 as Int?)?.let { v -> st.g(v, 7) } ?: st.f(7)
                (f3 as Int?)?.let { v -> st.g(v, 8) } ?: st.f(8)
                (f4 as Int?)?.let { v -> st.g(v, 9) } ?: st.f(9)
                if (st.J()) st.q(0).toInt() else 0
            } finally {
                st.close()
            }
        }
        1 -> run {
            val player = f0 as ExoPlayer
            val viewing = f1 as LongArray
            val context = f2 as Context
            val error = f3 as B.f0_2
            val view = f4 as View
            PlayerErrorListener(viewing, context, error, view).let {
                (player as n1.D_2).l.a(it)
                TypefaceCreator.initialized = true
                g_2(view, player, it, 1)
            }
        }
        else -> (p as MenuEntry).let { entry ->
            val activeAt = f0 as LongArray
            val stack = f1 as t_2
            val scope = f2 as F3.A_2
            val epoch = f3 as B.f0_2
            val prefetch = f4 as S.i_2
            // One uptime reading stamps activeAt[0] for this push. The epoch then rises by one per
            // push, and the log shows the stack size after the push.
            SystemClock.uptimeMillis().let { t ->
                activeAt[0] = t
                stack += entry
                epoch.value = StateReads.readInt(epoch) + 1
                AppLogger.log("push ${entry::class.simpleName} stack=${stack.size} epoch=${(epoch.value as Number).toInt()}")
                F3.D_2.t(scope, null, null, StopAfterDelay(prefetch, null), 3)
            }
            Unit
        }
    }
}
