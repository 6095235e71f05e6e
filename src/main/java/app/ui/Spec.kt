/*
 * Immutable data class of five strings, with generated equals, hashCode and copy.
 */
package app.ui

data class Spec(

  val kind: String,
  val table: String,
  val idcol: String,
  val ctype: String,
  val mkind: String,

)
