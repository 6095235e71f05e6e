/*
 * Passes key and a TicketFlowCollector over state, wrapped in ChannelSpy, to F3.D_2.f, and
 * suspends for as long as that call runs.
 */
package app.ui

import lanes.LaneState

suspend fun RefreshCoroutine(key: String, state: LaneState) {
    F3.D_2.f(ChannelSpy(key, TicketFlowCollector(state, null), null))
}
