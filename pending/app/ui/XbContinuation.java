/*
 * Resumption frame for ShelfRebuilder.insertShelfRows. invokeSuspend records the value the
 * suspension resumed with, sets the sign bit of label, and calls insertShelfRows again with this
 * object as continuation and null for every other argument.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class XbContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public TableSpec owner;
	public String subtitle;
	public String title;
	public Object first;
	public Object second;
	
	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = ($result);
		label |= Integer.MIN_VALUE;
		return ShelfRebuilder.insertShelfRows(null, null, null, null, null, null, null, (Continuation<? super Unit>)this);
	}
	
	public XbContinuation(Continuation continuation) {
		super(continuation);
	}
}
