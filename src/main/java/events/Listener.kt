package events

/** Told of an event by the holder it is registered with. */
fun interface Listener {
    fun onEvent()
}
