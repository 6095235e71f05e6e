// Joins the names of package model to the app's own classes.
package model

/** The frame callback that the polling loops wait one frame with (MixedFunction kind 12). */
typealias FrameCallback = app.catalog.MixedFunction
