package app.ui

/**
 * One labelled option in a list, with its selected state and the action run when it is picked.
 */
data class Opt(val label: String, val selected: Boolean, val pick: () -> Unit)
