/*
 * Hands channel to onLoad. Variants 0 and 1 pass the UiChannel itself, and any other variant
 * passes the Long from its getId instead. Each call returns j3.D_2.a.
 */
package app.ui;

import app.catalog.UiChannel;

public final class ValueCallbackAction implements w3.a_2 {
    public final int variant;
    public final w3.c_2 onLoad;
    public final UiChannel channel;

    public ValueCallbackAction(w3.c_2 onLoad, UiChannel channel, int variant) {
        this.variant = variant;
        this.onLoad = onLoad;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onLoad.invoke(this.channel);
                return j3.D_2.a;
            case 1:
                this.onLoad.invoke(this.channel);
                return j3.D_2.a;
            default:
                w3.c_2 onLoad = this.onLoad;
                Long id = this.channel.getId();
                onLoad.invoke(id);
                return j3.D_2.a;
        }
    }
}
