package app.ui

/** The library brain loaded from lookup.db, held once per process; [reset] drops it so the next use reads the files again. */
object LookupStore {
    @Volatile
    var brain: Any? = null

    fun reset() {
        brain = null
    }
}
