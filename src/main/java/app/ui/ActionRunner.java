/*
 * Serves as a no-argument callback whose action number picks one of six behaviours over three
 * untyped captures: target, state and payload. Each branch casts the captures to the types it
 * needs, so a caller must build the runner with values that match the action. Actions 2 and 5
 * guard on a Boolean MutableState: they set it to true before launching a coroutine through
 * DelayUtils.launch. While it stays true, later calls do nothing. The other branches either
 * forward to captured functions or flip state values synchronously.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import app.catalog.UiEpisode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner implements Function0 {
    public final int action;
    public final Object target;
    public final Object state;
    public final Object payload;

    public ActionRunner(Object target, Object state, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.state = state;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        Object payload = this.payload;
        Object state = this.state;
        switch (this.action) {
            // Builds a key by prefixing the state string with "seeall:" and passes it with payload
            // to the target callback. For example, state "drama" gives "seeall:drama".
            case 0:
                ((Function2) target).invoke("seeall:" + (String) state, payload);
                return unit;
            case 1:
                FocusRequester focusRequester = (FocusRequester) payload;
                // When the target list is empty, focus moves to the payload's FocusRequester, and
                // any throwable from that request is reported, not rethrown. Otherwise the state
                // function runs instead.
                if (((List) target).isEmpty()) {
                    try {
                        S.Focus.requestFocus(focusRequester);
                    } catch (Throwable th) {
                        KeyEvents.report(th);
                    }
                } else {
                    ((Function0) state).invoke();
                }
                return unit;
            case 2:
                MutableState started = (MutableState) state;
                // The flag is set before the launch, so a second call made while the check is
                // still marked started launches nothing. The checker is handed the same state
                // object.
                if (!(Boolean) started.getValue()) {
                    started.setValue(Boolean.TRUE);
                    DelayUtils.launch((CoroutineScope) target, null, null, new LicenseStatusChecker((Function1) payload, started, null), 3);
                }
                return unit;
            case 3:
                MutableState open = (MutableState) state;
                // When open is true, it is closed and payload is cleared to null. Only when it is
                // already false does the target function run.
                if ((Boolean) open.getValue()) {
                    open.setValue(Boolean.FALSE);
                    ((MutableState) payload).setValue(null);
                } else {
                    ((Function0) target).invoke();
                }
                return unit;
            // The payload flag becomes true even when the episode is null. The state callback runs
            // only for a non-null episode.
            case 4:
                CoroutineScope scope = SeriesScreens.scope;
                ((MutableState) payload).setValue(Boolean.TRUE);
                UiEpisode uiEpisode = (UiEpisode) target;
                if (uiEpisode != null) {
                    ((Function1) state).invoke(uiEpisode);
                }
                return unit;
            default:
                // Uses the same guard as action 2. The status text is set to "Sending…" before the
                // task starts, and the task gets both the status and sending states.
                MutableState sending = (MutableState) state;
                if (!(Boolean) sending.getValue()) {
                    sending.setValue(Boolean.TRUE);
                    MutableState status = (MutableState) payload;
                    status.setValue("Sending\u2026");
                    DelayUtils.launch((CoroutineScope) target, null, null, new SendStatusTask(status, sending, null), 3);
                }
                return unit;
        }
    }
}
