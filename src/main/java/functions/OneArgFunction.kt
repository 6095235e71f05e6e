// Joins the readable names of the first commit to Kotlin function types.
package functions

typealias OneArgFunction = (Any?) -> Any?

typealias NoArgFunction = () -> Any?
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?
