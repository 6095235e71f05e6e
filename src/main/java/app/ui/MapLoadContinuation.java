/*
 * Keeps the state of a suspended LookupMaintenance.repairPosters call: L$0 to L$5 hold its locals
 * mid-loop, result holds the resumed value and label holds the resume point.
 */
package app.ui;

import app.catalog.StreamQueryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MapLoadContinuation extends p3.c_2 {
    public Object L$0;
    public StreamQueryDao L$1;
    public ArrayList L$2;
    public HashMap L$3;
    public Iterator L$4;
    public String L$5;
    public Object result;
    public int label;
    public final LookupMaintenance this$0;

    public MapLoadContinuation(LookupMaintenance lookupMaintenance, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = lookupMaintenance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit in label marks this call as a resumption, and repairPosters is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.repairPosters(null, this);
    }
}
