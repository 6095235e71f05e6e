/*
 * Holds one shared J.b_2 built around PreviewContent.instance with a fixed key.
 */
package app.ui;

public abstract class PreviewLambdas {
    public static final J.b_2 defaults = new J.b_2(-1729371905, PreviewContent.instance, false);
}
