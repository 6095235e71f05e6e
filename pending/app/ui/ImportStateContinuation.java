/*
 * Resume point for HubStateLoader.loadHubState. invokeSuspend keeps the value it is given in
 * result, sets the top bit of label and calls loadHubState with null and this object, returning
 * that call's answer unchanged. None of the other fields are read or written here.
 */
package app.ui;

import android.content.Context;
import app.catalog.StreamQueryDao;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ImportStateContinuation extends p3.c_2 {
    public Context context;
    public StreamQueryDao dao;
    public String query;
    public Map cache;
    public Object pending;
    public Object current;
    public Map results;
    public Object entry;
    public Iterator iterator;
    public Object item;
    public Object mapped;
    public Collection collected;
    public long startedAt;
    public int index;
    public Object result;
    public int label;
    public final HubStateLoader loader;

    public ImportStateContinuation(HubStateLoader loader, p3.c_2 completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE leaves the lower bits of label as they were and sets only
        // the top bit, so a repeated call changes nothing further.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadHubState(null, this);
    }
}
