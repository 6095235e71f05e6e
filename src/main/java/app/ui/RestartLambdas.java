/*
 * Holds one shared J.b_2 wrapping HomeMenuContent.RESTART_BUTTON with a fixed key.
 */
package app.ui;

public abstract class RestartLambdas {
    public static final J.b_2 defaultStyle = new J.b_2(-765568874, HomeMenuContent.RESTART_BUTTON, false);
}
