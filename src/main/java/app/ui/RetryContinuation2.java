/*
 * Resumption frame for MovieBatchWriter.insertBatch. invokeSuspend records the resumed value, sets
 * the sign bit of label, and calls insertBatch again with this object as continuation and null for
 * the other four arguments.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation2 extends ContinuationImpl {
	public Object result;
	public int label;
	public List list;
	public ArrayList items;
	
	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = ($result);
		label |= Integer.MIN_VALUE;
		return MovieBatchWriter.insertBatch(null, null, null, null, (Continuation<? super Unit>)this);
	}
	
	public RetryContinuation2(Continuation continuation) {
		super(continuation);
	}
}
