/*
 * Runs one of two button actions, chosen by which constructor built it. Mode 0 checks three text
 * entries and starts ConnectionTestTask. Mode 1 installs the update held in canInstall or, when
 * none is held, starts CheckUpdateTask. Both read busy first and do nothing while it is true, so
 * presses during a running task are ignored. Tasks are handed to F3.D_2.t together with scope.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.List;

public final class ConnectionTestOrInstallAction implements w3.a_2 {
    public final int mode;
    /**
     * In mode 0 this holds a List whose first three items are the entries; in mode 1 it holds a
     * ChannelRepository or null.
     */
    public final B.f0_2 canInstall;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final B.f0_2 busy;
    /**
     * Mode 0 writes a kotlin.Pair of text and Boolean here, while mode 1 writes plain Strings, so
     * each constructor needs a holder for its own value type.
     */
    public final B.f0_2 message;
    public final Context context;

    /**
     * Selects mode 0; the other constructor takes its arguments in a different order and selects
     * mode 1.
     */
    public ConnectionTestOrInstallAction(B.f0_2 canInstall, kotlinx.coroutines.CoroutineScope scope, B.f0_2 busy, B.f0_2 message, Context context) {
        this.mode = 0;
        this.canInstall = canInstall;
        this.scope = scope;
        this.busy = busy;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    B.f0_2 busy = this.busy;
                    if (!(Boolean) busy.getValue()) {
                        List fields = (List) this.canInstall.getValue();
                        // get(2) throws IndexOutOfBoundsException when the list has fewer than
                        // three items.
                        String first = (String) fields.get(0);
                        String second = (String) fields.get(1);
                        String third = (String) fields.get(2);
                        boolean firstBlank = C3.q.J0(first);
                        B.f0_2 message = this.message;
                        // The task starts only when C3.q.J0 returns false for all three entries;
                        // the refusal message carries TRUE in the Pair, the progress message
                        // FALSE.
                        if (!firstBlank && !C3.q.J0(second) && !C3.q.J0(third)) {
                            // busy is set before the task is handed off, so a second press
                            // arriving before the task ends stops at the busy check.
                            busy.setValue(Boolean.TRUE);
                            message.setValue(new kotlin.Pair("Testing connection\u2026", Boolean.FALSE));
                            ConnectionTestTask task = new ConnectionTestTask(first, second, third, this.context, message, busy, null);
                            F3.D_2.t(this.scope, null, null, task, 3);
                        } else {
                            message.setValue(new kotlin.Pair("All three fields are needed.", Boolean.TRUE));
                        }
                    }
                    return j3.D_2.a;
                }
            default:
                {
                    B.f0_2 canInstall = this.canInstall;
                    ChannelRepository update = (ChannelRepository) canInstall.getValue();
                    B.f0_2 busy = this.busy;
                    if (!(Boolean) busy.getValue()) {
                        kotlinx.coroutines.CoroutineScope scope = this.scope;
                        B.f0_2 message = this.message;
                        if (update != null) {
                            Context context = this.context;
                            // Before API 26 there is no per-app install permission to check, so
                            // the install starts directly.
                            if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
                                message.setValue("Allow installs for Example Player on the next screen, then press OK again");
                                try {
                                    // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is
                                    // called from a Context that is not an Activity. busy stays
                                    // false on this path, so the user's next press reaches the
                                    // permission check again.
                                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").setData(Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Throwable th) {
                                    // A missing settings screen or any other failure is caught
                                    // here instead of escaping from the click.
                                    android.support.v4.media.session.b_2.C(th);
                                }
                            } else {
                                busy.setValue(true);
                                F3.D_2.t(scope, null, null, new InstallUpdateTask(context, update, message, busy, null), 3);
                            }
                        } else {
                            // With no update held, a press starts CheckUpdateTask, which receives
                            // canInstall; busy is not set on this path.
                            F3.D_2.t(scope, null, null, new CheckUpdateTask(message, canInstall, null), 3);
                        }
                    }
                    return j3.D_2.a;
                }
        }
    }

    public ConnectionTestOrInstallAction(Context context, kotlinx.coroutines.CoroutineScope scope, B.f0_2 canInstall, B.f0_2 busy, B.f0_2 message) {
        this.mode = 1;
        this.context = context;
        this.scope = scope;
        this.canInstall = canInstall;
        this.busy = busy;
        this.message = message;
    }
}
