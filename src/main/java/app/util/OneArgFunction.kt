// Joins a readable name that the app uses to a Kotlin function type.
package app.util

typealias OneArgFunction = (Any?) -> Any?
