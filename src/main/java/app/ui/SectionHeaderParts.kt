package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/** A section header's title colour. */
val Palette.sectionTitle: Color get() = primaryTextColor

/** The header's button that opens the whole section, under the rows' "See All ►" label; it takes focus only while the section exists. */
@Composable
fun SectionActionButton(hasSection: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = hasSection) {
        Text("See All ►", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
