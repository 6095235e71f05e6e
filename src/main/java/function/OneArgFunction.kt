// Joins a readable name of the first commit to a Kotlin function type.
package function

typealias OneArgFunction = (Any?) -> Any?
