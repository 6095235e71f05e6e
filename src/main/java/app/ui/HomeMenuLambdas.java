/*
 * Holds four shared J.b_2 values, each wrapping a different HomeMenuContent constant with its own
 * fixed key and false as the last argument.
 */
package app.ui;

public abstract class HomeMenuLambdas {
    public static final J.b_2 primary = new J.b_2(781963306, HomeMenuContent.OTHER_COPIES_BUTTON, false);
    public static final J.b_2 secondary = new J.b_2(1516913084, HomeMenuContent.LIVE_NOW_HEADER, false);
    public static final J.b_2 tertiary = new J.b_2(1998218547, HomeMenuContent.UPCOMING_HEADER, false);
    public static final J.b_2 disabled = new J.b_2(-824470156, HomeMenuContent.NO_EVENTS_TEXT, false);
}
