// Joins the name input.KeyEventWrapper to the Compose key event.
package input

typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent
