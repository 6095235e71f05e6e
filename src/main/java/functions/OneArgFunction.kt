// Joins the readable names that the app uses to Kotlin function types.
package functions

typealias OneArgFunction = (Any?) -> Any?

typealias NoArgFunction = () -> Any?
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?
