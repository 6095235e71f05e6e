/*
 * Two-argument suspend block that, given a CoroutineScope, registers an EvictEntryIfPresent under
 * key -1 in the shared handler map, built from the page state, that scope, the entry map and the
 * removing-key set. create stores the scope in L$0 on a fresh copy, and invoke casts its arguments
 * and runs that copy straight through, finishing without suspending.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class InsertPageLoader extends p3.i_2 implements w3.e_2 {
    public final HashMap entryMap;
    public final B.f0_2 pageState;
    public final Map removeHandlers;
    public final Set removingKeys;
    public Object L$0;

    public InsertPageLoader(Map map, Set set, B.f0_2 state, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.removeHandlers = map;
        this.removingKeys = set;
        this.pageState = state;
        this.entryMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HashMap hashMap = this.entryMap;
        InsertPageLoader insertPageLoader = new InsertPageLoader(this.removeHandlers, this.removingKeys, this.pageState, hashMap, continuation);
        insertPageLoader.L$0 = obj;
        return insertPageLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertPageLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // Map.put replaces any handler already stored under -1, so only the one from the latest
        // run stays registered; the handler gets a null continuation.
        this.removeHandlers.put(new Integer(-1), new EvictEntryIfPresent(this.pageState, scope, this.entryMap, this.removingKeys, null));
        return j3.D_2.a;
    }
}
