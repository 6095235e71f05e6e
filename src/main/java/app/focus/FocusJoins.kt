// Joins the readable names that the search's focus verifier uses to the Compose focus classes.
package app.focus

/** The screen's focus manager, which a focus attempt clears first. */
typealias CacheWarmer = androidx.compose.ui.focus.FocusManager

/** The requester that a focus attempt claims until it is ready. */
typealias FocusTarget = androidx.compose.ui.focus.FocusRequester
