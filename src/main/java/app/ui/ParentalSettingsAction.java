/*
 * Click handler whose kind, fixed at construction, picks one of three actions on the captured
 * Context and MutableState. Kind 0 calls LanguageUtil.setLensRebuildFlag, logs the state's list
 * joined by commas and calls LanguageUtil.restartApp. Kind 1 flips a Boolean state and saves it
 * under "adult" in the "parental" preferences. Any other kind is a two-step reset: the first call
 * arms a Boolean state, and a later call deletes the database files, refresh preferences and event
 * cache, then relaunches and exits. The state holds a List for kind 0 and a Boolean otherwise.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParentalSettingsAction implements Function0 {
    public final int kind;
    public final Context context;
    public final androidx.compose.runtime.MutableState adultFlag;

    public ParentalSettingsAction(Context context, androidx.compose.runtime.MutableState adultFlag, int kind) {
        this.kind = kind;
        this.context = context;
        this.adultFlag = adultFlag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        androidx.compose.runtime.MutableState state = this.adultFlag;
        switch (this.kind) {
            case 0:
                Object aliasMap = LanguageUtil.aliasMap;
                LanguageUtil.setLensRebuildFlag(context);
                AppLogger logger = AppLogger.INSTANCE;
                AppLogger.log("lens change -> restart to build carousels: " + k3.m_2.V((List) state.getValue(), ",", null, null, null, 62));
                LanguageUtil.restartApp(context);
                // If restartApp returns, throw null raises a NullPointerException, so kind 0 never
                // reaches the return.
                throw null;
            case 1:
                // The state is toggled first and read back afterwards, so the saved and logged
                // value is the new one; for example, false becomes true and "adult"=true is
                // written.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                boolean adult = ((Boolean) state.getValue()).booleanValue();
                context.getSharedPreferences("parental", 0).edit().putBoolean("adult", adult).apply();
                AppLogger logger2 = AppLogger.INSTANCE;
                AppLogger.log("parental adult=" + ((Boolean) state.getValue()).booleanValue());
                break;
            default:
                // the first call only arms the reset; the next one wipes the library and restarts
                if (!((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.TRUE);
                    break;
                } else {
                    try {
                        File file = new File(context.getFilesDir(), "iptv.db");
                        // The suffix "" yields the database file itself, and "-wal" and "-shm"
                        // yield SQLite's companion files. A delete that returns false goes
                        // unchecked; only thrown errors reach the catch.
                        for (String suffix : (List<String>) k3.o_2.z(new String[]{"", "-wal", "-shm"})) {
                            new File(file.getAbsolutePath() + suffix).delete();
                        }
                    } catch (Throwable error) {
                        android.support.v4.media.session.b_2.C(error);
                    }
                    // The three refresh keys are removed whether or not the file deletion above
                    // threw.
                    context.getSharedPreferences("ui", 0).edit().remove("refresh.lastAt").remove("refresh.lastSummary").remove("libswap.stamp").apply();
                    try {
                        new File(context.getFilesDir(), "events_cache.tsv").delete();
                    } catch (Throwable error) {
                        android.support.v4.media.session.b_2.C(error);
                    }
                    AppLogger logger3 = AppLogger.INSTANCE;
                    AppLogger.log("library RESET (rebuild from scratch)");
                    // A leanback launcher intent is preferred, with the normal launcher intent as
                    // fallback; if both are null, only the log line is written and the process
                    // still exits without relaunching.
                    Intent leanbackLaunchIntentForPackage = context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName());
                    if (leanbackLaunchIntentForPackage == null) {
                        leanbackLaunchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    }
                    if (leanbackLaunchIntentForPackage == null) {
                        AppLogger.log("restart intent NULL — plain exit (user relaunches)");
                    }
                    if (leanbackLaunchIntentForPackage != null) {
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        leanbackLaunchIntentForPackage.addFlags(268468224);
                    }
                    if (leanbackLaunchIntentForPackage != null) {
                        context.startActivity(leanbackLaunchIntentForPackage);
                    }
                    // The relaunch is requested before the process ends, and exit(0) does not
                    // return normally, so the reset path never reaches the return below.
                    Runtime.getRuntime().exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
        }
        // Reached only by kind 1 and by the arming step of the reset.
        return unit;
    }
}
