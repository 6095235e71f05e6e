/*
 * Holds two shared J.b_2 values wrapping the GET_STARTED_BUTTON and CONTINUE_BUTTON constants.
 */
package app.ui;

public abstract class StartLambdas {
    public static final J.b_2 keyA = new J.b_2(2020023354, HomeMenuContent.GET_STARTED_BUTTON, false);
    public static final J.b_2 keyB = new J.b_2(-255523705, HomeMenuContent.CONTINUE_BUTTON, false);
}
