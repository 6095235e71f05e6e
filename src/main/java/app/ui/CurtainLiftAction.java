/*
 * Runs on dispose: logs the ready flag and then moves focus to the stored FocusRequester.
 */
package app.ui;

public final class CurtainLiftAction implements B.M_2 {
    public final boolean refresh;
    public final androidx.compose.ui.focus.FocusRequester onFinished;

    public CurtainLiftAction(boolean refresh, androidx.compose.runtime.DisposableEffectScope effectScope, androidx.compose.ui.focus.FocusRequester onFinished) {
        this.refresh = refresh;
        this.onFinished = onFinished;
    }

    @Override
    public final void a() {
        AppLogger appLogger = AppLogger.INSTANCE;
        // The logged refresh value is the negation of the field, so a field of true prints
        // refresh=false.
        AppLogger.log("curtain lifted ready=" + DefaultStates.defaultFlagState.getValue() + " refresh=" + (!this.refresh));
        // A Throwable from S.Focus.requestFocus is caught and passed to b_2.C, so the dispose does
        // not throw.
        try {
            S.Focus.requestFocus(this.onFinished);
        } catch (Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
    }
}
