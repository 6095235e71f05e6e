package callbacks

import events.Listener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners registered with a holder; notified over a snapshot, so one may register or leave during a pass. */
class ListenerHolder {
    @JvmField val listeners: MutableList<Listener> = CopyOnWriteArrayList()
}
