// Joins the minified names of package V2 to Coil's sizes (coil.size).
package V2

typealias a_2 = coil.size.Dimension.Pixels
typealias f_2 = coil.size.Scale
