// Joins the minified names of package e0 to Compose's key input.
package e0

typealias b_2 = androidx.compose.ui.input.key.KeyEvent
