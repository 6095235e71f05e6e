/*
 * Menu entry holding a language and kind; equality compares both.
 */
package app.ui

data class LanguageChooser(val lang: String, @JvmField val kind: String) : MenuEntry() {
    override fun toString(): String = "Chooser(lang=$lang, kind=$kind)"
}
