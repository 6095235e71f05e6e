// Joins a readable name of the first commit to a Kotlin function type.
package functions

typealias OneArgFunction = (Any?) -> Any?

typealias NoArgFunction = () -> Any?
