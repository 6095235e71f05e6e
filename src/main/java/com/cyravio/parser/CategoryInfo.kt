/*
 * Holds the result of CategoryClassifier.classify; langTag is null when no language was found.
 */
package com.cyravio.parser

data class CategoryInfo(
    val rawName: String,
    val displayName: String,
    val langTag: String?,
    val route: CategoryRoute,
    val isKids: Boolean = false,
    val isDocumentary: Boolean = false
)
