/*
 * A single shared EmptyFilterOption, a SubscriptionState that adds no members of its own.
 */
package app.ui;

public final class EmptyFilterOption extends SubscriptionState {
    public static final EmptyFilterOption instance = new EmptyFilterOption();
}
