/*
 * Packs up to five captured values into a single Function1 and picks its job by kind. The meaning
 * of f0 through f4 differs per kind: string and int query filters, player setup objects, or
 * screen-stack state. Each value is cast where it is used, so the captured values must match the
 * kind the instance is built with. The SQL branch reads its argument as a connection, the effect
 * branch ignores its argument, and the stack branch takes a MenuEntry.
 */
package app.catalog

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.ui.AppLogger
import app.ui.MenuEntry
import app.ui.PlayerErrorListener
import app.ui.StopAfterDelay
import app.ui2.TypefaceCreator
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.sqlite.SQLiteConnection

// Function1 holding up to five captured values; kind picks the job: a series count query,
// the player listener effect, or pushing a screen onto the stack.
class ScreenFunction(
    val f0: Any?, val f1: Any?, val f2: Any?, val f3: Any?, val f4: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as SQLiteConnection).let { c ->
            val st = c.prepare("""SELECT COUNT(DISTINCT d.tmdbId) FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
             AND (? IS NULL OR s.lens = ?)
             AND (? IS NULL OR c.displayName = ?)
           JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'tv'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND (? IS NULL OR d.genres LIKE '%' || ? || '%')
             AND (? IS NULL OR d.year BETWEEN ? AND ?)""", )
            // Each filter is bound twice, once for "? IS NULL" and once for the comparison, so a
            // null value turns that filter off. f0 filters lens, f1 displayName, and f2 is a genre
            // substring. The year range takes f3 as its lower bound and f4 as its upper bound, but
            // only f3 is null-checked: with f3 2000 and f4 2010, years 2000 to 2010 are counted.
            try {
                (f0 as String?)?.let { v -> st.bindText(1, v) } ?: st.bindNull(1)
                (f0 as String?)?.let { v -> st.bindText(2, v) } ?: st.bindNull(2)
                (f1 as String?)?.let { v -> st.bindText(3, v) } ?: st.bindNull(3)
                (f1 as String?)?.let { v -> st.bindText(4, v) } ?: st.bindNull(4)
                (f2 as String?)?.let { v -> st.bindText(5, v) } ?: st.bindNull(5)
                (f2 as String?)?.let { v -> st.bindText(6, v) } ?: st.bindNull(6)
                (f3 as Int?)?.let { v -> st.bindInt(7, v) } ?: st.bindNull(7)
                (f3 as Int?)?.let { v -> st.bindInt(8, v) } ?: st.bindNull(8)
                (f4 as Int?)?.let { v -> st.bindInt(9, v) } ?: st.bindNull(9)
                // When no row is returned the result is 0.
                if (st.step()) st.getLong(0).toInt() else 0
            } finally {
                st.close()
            }
        }
        1 -> run {
            val player = f0 as ExoPlayer
            val viewing = f1 as LongArray
            val context = f2 as Context
            val error = f3 as MutableState<String?>
            val view = f4 as View
            // dispose removes this same listener instance and clears keepScreenOn on the view.
            PlayerErrorListener(viewing, context, error, view).let {
                player.addListener(it)
                TypefaceCreator.initialized = true
                object : DisposableEffectResult {
                    override fun dispose() {
                        player.removeListener(it)
                        view.keepScreenOn = false
                    }
                }
            }
        }
        else -> (p as MenuEntry).let { entry ->
            val activeAt = f0 as LongArray
            val stack = f1 as SnapshotStateList<MenuEntry>
            val scope = f2 as CoroutineScope
            val epoch = f3 as MutableState<Any?>
            val prefetch = f4 as FocusManager
            // activeAt[0] records the uptime at the moment of the push.
            SystemClock.uptimeMillis().let { t ->
                activeAt[0] = t
                // The entry is appended, so the top of the stack is the last element, and
                // stack.size in the log already counts it.
                stack += entry
                // epoch must already hold a Number. It goes up by one per push, so 4 becomes 5,
                // and the log reads the new value.
                epoch.value = (epoch.value as Number).toInt() + 1
                AppLogger.log("push ${entry::class.simpleName} stack=${stack.size} epoch=${(epoch.value as Number).toInt()}")
                F3.D_2.t(scope, null, null, StopAfterDelay(prefetch, null), 3)
            }
            // This branch always returns Unit.
            Unit
        }
    }
}
