/*
 * Shows a next-episode countdown as a surface holding three stacked lines of text: the seconds
 * left, the episode title, and a hint naming the OK and BACK actions.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

@Composable
fun NextEpisodeBanner(seconds: Long, episodeTitle: String?) {
    Surface {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp, vertical = 18.dp)
        ) {
            // seconds is printed as passed, with no rounding or clamping.
            Text(
                "Next episode in ${seconds}s",
                fontSize = 20.sp,
                fontWeight = y0.l_2.n
            )
            Spacer(Modifier.height(6.dp))
            // A null title gives an empty line, and the fixed width with maxLines = 1 holds a long
            // title to a single line.
            Text(
                episodeTitle ?: "",
                modifier = Modifier.width(340.dp),
                fontSize = 16.sp,
                fontWeight = y0.l_2.m,
                maxLines = 1
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "OK plays now  ·  BACK dismisses",
                fontSize = 13.sp,
                fontWeight = y0.l_2.m
            )
        }
    }
}
