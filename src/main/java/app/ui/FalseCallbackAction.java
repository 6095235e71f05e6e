/*
 * Action whose a() passes Boolean.FALSE to the stored callback once per call. variant picks one of
 * nine switch branches, 0 through 7 and default, and all of their bodies are alike. Any int,
 * negative ones included, therefore produces the same single call.
 */
package app.ui;

public final class FalseCallbackAction implements B.M_2 {
    public final int variant;
    public final w3.c_2 callback;

    /**
     * variant is kept but has no bearing on what the callback receives. The callback is invoked on
     * every call to a(), not only the first.
     */
    public FalseCallbackAction(int variant, w3.c_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    // Every variant reports false to the callback.
    @Override
    public final void a() {
        // Each branch returns straight after its call, so no case falls through into the next one.
        switch (this.variant) {
            case 0: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 1: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 2: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 3: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 4: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 5: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 6: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            case 7: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
            default: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return;
            }
        }
    }
}
