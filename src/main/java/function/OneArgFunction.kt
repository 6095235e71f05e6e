// Joins a readable name that the app uses to a Kotlin function type.
package function

typealias OneArgFunction = (Any?) -> Any?
