package tasks

/** Steps through [source]: each [advance] moves on by one of its items. */
abstract class Loop(@JvmField val source: Collection<*>) {
    abstract fun advance()
}

/** The pending item of a tracker, cleared when its holder is released. */
class Tracker {
    @JvmField var pending: Any? = null
}

/** The current item of a slot, cleared when its holder is released. */
class Slot {
    @JvmField var current: Any? = null
}
