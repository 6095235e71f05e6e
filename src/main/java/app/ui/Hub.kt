/*
 * Menu entry identified only by a language string, with data-class equality and copying.
 */
package app.ui

data class Hub(val lang: String) : MenuEntry()
