/*
 * Resume frame for SeriesScreens.continueWatching, with slots for a StreamQueryDao, a list, a set,
 * an iterator, the current UiResumeSeries, two ints and a long; invokeSuspend stores the result,
 * sets label's sign bit, and re-enters continueWatching with null, 0 and this frame.
 */
package app.ui;

import app.catalog.UiResumeSeries;
import app.catalog.StreamQueryDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class CollectContinuation extends p3.c_2 {
    public StreamQueryDao L$0;
    public ArrayList L$1;
    public HashSet L$2;
    public Iterator L$3;
    public UiResumeSeries L$4;
    public int I$0;
    public int I$1;
    public long J$0;
    public int label;
    public Object result;

    public CollectContinuation(n3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SeriesScreens.continueWatching(null, 0, this);
    }
}
