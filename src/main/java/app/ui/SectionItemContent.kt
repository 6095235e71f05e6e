/*
 * Composable header row for a lazy list section: a bold title built from the section title and a
 * kind word, then an action button whose click passes the title and section key to the callback.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Header item for the movies ([variant] 0) or series section of a lazy list:
 * the section title followed by a [SectionActionButton].
 */
class SectionItemContent(
    private val title: String,
    private val totalCount: Int,
    private val onOpen: (String, String) -> Unit,
    private val sectionKey: String,
    private val variant: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Only variant 0 gives Movies; any other value, such as 1 or -1, gives Series.
        val kind = when (variant) {
            0 -> "Movies"
            else -> "Series"
        }
        // A negative total count clears the flag passed to the button, while zero still counts as
        // having a section.
        val hasSection = totalCount >= 0
        Row(
            modifier = Modifier.padding(start = 40.dp, top = 32.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For example, title Top with variant 0 shows Top Movies.
            Text(
                "$title $kind",
                color = Palette.sectionTitle,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(24.dp))
            SectionActionButton(hasSection) { onOpen(title, sectionKey) }
        }
    }
}
