/*
 * Resume point for BrowseScreensKt.loadGridItems. invokeSuspend stores its argument, sets the top
 * bit of label and calls loadGridItems with nulls, a zero int and this object, returning the
 * result. The other fields are not touched here.
 */
package app.ui;

import app.catalog.StreamQueryDao;

import java.util.List;

public final class FetchItemsContinuation extends p3.c_2 {
    public Grid cell;
    public Object key;
    public B.f0_2 loadingState;
    public B.f0_2 itemsState;
    public B.f0_2 errorState;
    public B.f0_2 endReachedState;
    public StreamQueryDao dao;
    public List items;
    public w3.g_2 loader;
    public String cacheKey;
    public p3.i_2 block;
    public int page;
    public long startedAt;
    public Object result;
    public int label;

    public FetchItemsContinuation(p3.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BrowseScreensKt.loadGridItems(null, null, 0, null, null, null, null, this);
    }
}
