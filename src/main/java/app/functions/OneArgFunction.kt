// Joins a readable name of the first commit to a Kotlin function type.
package app.functions

typealias OneArgFunction = (Any?) -> Any?
