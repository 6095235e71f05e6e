/*
 * Resume frame for MovieStore.scan, with slots for a StreamQueryDao, a string, an iterator, a
 * CategoryEntity and an int; invokeSuspend stores the result, sets label's sign bit and calls scan
 * on the owning store with nulls and this frame.
 */
package app.ui;

import app.catalog.CategoryEntity;
import app.catalog.StreamQueryDao;

import java.util.Iterator;

public final class ScanContinuation extends p3.c_2 {
    public StreamQueryDao L$0;
    public String L$1;
    public Iterator L$2;
    public CategoryEntity L$3;
    public int I$0;
    public int label;
    public Object result;
    public final MovieStore this$0;

    public ScanContinuation(MovieStore movieStore, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = movieStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scan(null, null, this);
    }
}
