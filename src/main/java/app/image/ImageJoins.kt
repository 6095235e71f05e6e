// Joins the members that the image helpers read to Coil's sizes.
package app.image

/** The pixel value of a Coil pixel dimension. */
val coil.size.Dimension.Pixels.c: Int get() = px

/** The shared reference (kotlin.jvm.internal.C_2) that the lifecycle wait keeps its observer in. */
typealias C_2 = kotlin.jvm.internal.Ref.ObjectRef<Any?>
