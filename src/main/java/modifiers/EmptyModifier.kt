package modifiers

import androidx.compose.ui.Modifier

/** The empty Modifier that a modifier chain starts from. */
object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
