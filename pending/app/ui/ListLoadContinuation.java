/*
 * Holds the saved state of a suspended MovieStore.advance call: L$0 to L$6 keep its locals between
 * suspensions, result keeps the resumed value and label keeps the resume point.
 */
package app.ui;

import app.catalog.StreamQueryDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListLoadContinuation extends p3.c_2 {
    public MovieStore L$0;
    public StreamQueryDao L$1;
    public C3.n_2 L$2;
    public Iterator L$3;
    public String L$4;
    public Object L$5;
    public ArrayList L$6;
    public Object result;
    public int label;
    public final MovieStore this$0;

    public ListLoadContinuation(MovieStore movieStore, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = movieStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this call as a resumption, so advance can reuse this
        // object instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.advance(null, this);
    }
}
