// Joins a readable name of the first commit to a Kotlin function type.
package app.util

typealias OneArgFunction = (Any?) -> Any?
