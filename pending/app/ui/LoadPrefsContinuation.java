/*
 * A continuation frame tied to one MovieStore, owner: when resumed, it records the value it was
 * given and calls owner.loadPrefs again with itself as the continuation.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LoadPrefsContinuation extends p3.c_2 {
    public Iterator collected;
    public Iterator results;
    public Iterator remaining;
    public MovieStore store;
    public HashSet seen;
    public String first;
    public List second;
    public String token;
    public Context context;
    public app.catalog.U_2 source;
    public List items;
    public List request;
    public SharedPreferences prefs;
    public String key;
    public AbstractCollection output;
    public AbstractCollection buffer;
    public int flags;
    public Object __result;
    public final MovieStore owner;

    public LoadPrefsContinuation(MovieStore store, p3.c_2 continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value in __result and sets the sign bit of flags before re-entering
        // owner.loadPrefs with null for the other three arguments; the remaining public fields are
        // not touched here.
        this.__result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadPrefs(null, null, null, this);
    }
}
