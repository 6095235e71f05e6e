/*
 * Holds the suspended state of CurationRebuilder.rebuild: the source, done flag, names, both
 * iterators, current name, index, items and key survive suspensions. On resumption it stores the
 * result, sets label's sign bit and re-enters rebuild with null and false arguments and itself.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.catalog.StreamQueryDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsRestoreState extends ContinuationImpl {
   public Object result;
   public int label;
   public StreamQueryDao source;
   public boolean done;
   public List names;
   public Iterator nameIterator;
   public String currentName;
   public int index;
   public Iterator valueIterator;
   public ArrayList items;
   public String key;

   public SettingsRestoreState(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CurationRebuilder.rebuild(null, null, null, null, false, null, this);
   }
}
