/*
 * A single shared DefaultInstance, a SubscriptionState that adds no members of its own.
 */
package app.ui;

public final class DefaultInstance extends SubscriptionState {
    public static final DefaultInstance instance = new DefaultInstance();
}
