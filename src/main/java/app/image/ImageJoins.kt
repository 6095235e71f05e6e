// Joins the members that the image helpers read to Coil's sizes.
package app.image

/** The pixel value of a Coil pixel dimension. */
val coil.size.Dimension.Pixels.c: Int get() = px
