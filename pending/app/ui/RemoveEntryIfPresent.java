/*
 * Single-argument suspend block that tries to call b() on the FocusRequester kept in a shared map
 * under the key read from a state holder, and reports whether that step went through. create makes
 * a fresh copy bound to a new continuation, and invoke runs that copy at once without suspending.
 */
package app.ui;

import java.util.HashMap;
import java.util.Set;

public final class RemoveEntryIfPresent extends p3.i_2 implements w3.c_2 {
    public final Set $keySet;
    public final B.f0_2 _state;
    public final HashMap entryMap;
    public final kotlinx.coroutines.CoroutineScope pageKey;

    public RemoveEntryIfPresent(B.f0_2 state, kotlinx.coroutines.CoroutineScope scope, HashMap hashMap, Set set, n3.c_2 continuation) {
        super(1, continuation);
        this.$keySet = set;
        this._state = state;
        this.entryMap = hashMap;
        this.pageKey = scope;
    }

    @Override
    public final n3.c_2 create(n3.c_2 continuation) {
        HashMap hashMap = this.entryMap;
        kotlinx.coroutines.CoroutineScope scope = this.pageKey;
        Set set = this.$keySet;
        return new RemoveEntryIfPresent(_state, scope, hashMap, set, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RemoveEntryIfPresent) create((n3.c_2) obj)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.a_2 suspended = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        B.f1_2 state = this._state;
        Set keySet = this.$keySet;
        // Falls back to key 0 when the current value is not a known key
        int num = 0;
        if (keySet.contains(state.getValue())) {
            num = ((Number) state.getValue()).intValue();
        }
        // Example: with keySet {0, 4} and state 4, num is 4; with state 9, num falls back to 0 and
        // is used only because 0 is in the set; if 0 were absent the result would be false.
        if (keySet.contains(new Integer(num))) {
            if (this.entryMap.get(new Integer(num)) != null) {
                Object outcome;
                try {
                    androidx.compose.ui.focus.FocusRequester requester = (androidx.compose.ui.focus.FocusRequester) this.entryMap.get(new Integer(num));
                    if (requester != null) {
                        requester.b();
                        outcome = j3.D_2.a;
                    } else {
                        outcome = null;
                    }
                } catch (Throwable error) {
                    outcome = android.support.v4.media.session.b_2.C(error);
                }
                // False when outcome is a j3.l_2; a null from the second map lookup leaves outcome
                // null and still returns true.
                return Boolean.valueOf(!(outcome instanceof j3.l_2));
            }
        }
        return Boolean.valueOf(false);
    }
}
