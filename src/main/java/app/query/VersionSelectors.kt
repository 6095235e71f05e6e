package app.query

import app.catalog.UiVersion

/** LoadMovieDetail's selector: a version whose language is unknown sorts after the others. */
fun TextLambda(originalLang: String?, kind: Int): (UiVersion) -> Comparable<*>? = { app.ui2.TypefaceCreator.languageTag(it, originalLang) == null }
