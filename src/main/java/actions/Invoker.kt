package actions

/** Holds the [action] that a release runs. */
class Invoker(@JvmField val action: () -> Unit)
