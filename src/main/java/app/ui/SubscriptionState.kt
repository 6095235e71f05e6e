package app.ui

/**
 * Whether the live screen holds a channel strip open (DefaultInstance) or not (EmptyFilterOption, "NotSubscribed"):
 * the state that the live key handlers read to pick what Back and Down do.
 */
abstract class SubscriptionState

typealias NotSubscribed = EmptyFilterOption
typealias ScreenStateHolder = SubscriptionState

/** A live event offered in the picker. */
typealias LiveEventItemHolder = LiveEvent
