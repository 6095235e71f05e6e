/*
 * Resume point for LookupMaintenance.processPages. invokeSuspend stores the incoming value, sets
 * label's top bit and calls processPages on owner with four nulls and this object, returning that
 * answer.
 */
package app.ui;

import app.catalog.StreamQueryDao;

import java.util.ArrayList;
import java.util.Map;

public final class ProcessPagesContinuation extends p3.c_2 {
    public LookupMaintenance maintenance;
    public StreamQueryDao dao;
    public w3.c_2 onDone;
    public Map counts;
    public w3.e_2 block;
    public ArrayList scanned;
    public Object result;
    public int label;
    public final LookupMaintenance owner;

    public ProcessPagesContinuation(LookupMaintenance owner, p3.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processPages(null, null, null, null, this);
    }
}
