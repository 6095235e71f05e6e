package app.ui;

public final class CurtainLiftAction implements B.M_2 {
    public final boolean refresh;
    public final S.q onFinished;

    public CurtainLiftAction(boolean refresh, B.N_2 effectScope, S.q onFinished) {
        this.refresh = refresh;
        this.onFinished = onFinished;
    }

    /**
     * Logs, then runs onFinished. A Throwable thrown by b() is caught and handed to b_2.C instead
     * of leaving a() directly.
     */
    @Override
    public final void a() {
        AppLogger appLogger = AppLogger.INSTANCE;
        AppLogger.log("curtain lifted ready=" + DefaultStates.defaultFlagState.getValue() + " refresh=" + (!this.refresh));
        try {
            this.onFinished.b();
        } catch (Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
    }
}
