/*
 * Per-kind callback over the captured rows list. Kinds 0 and 1 take a z2.c_2 and, for each row,
 * call reset(), d(), the binding calls and J(). Kind 0 reads TitleRecord fields, and kind 1 binds
 * inner list values by position. Kind 2 takes a string. Kinds 3 and higher bind rows with
 * CopyBackfiller.bindArgs; kind 3 then collects results while J() is true, and the other kinds
 * return one J() result.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowWriter implements Function1 {
   public final List rows;
   public final int kind;

   public RowWriter(int kind, List rows) {
      this.kind = kind;
      this.rows = rows;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      List rows = this.rows;
      z2.c_2 statement;
      switch(this.kind) {
      case 0:
         statement = (z2.c_2)arg;
         Iterator recordIterator = rows.iterator();

         while(recordIterator.hasNext()) {
            TitleRecord record = (TitleRecord)recordIterator.next();
            statement.reset();
            statement.d();
            statement.s(1, record.nameKey);
            statement.s(2, record.kind);
            statement.s(3, record.cleanedTitle);
            Integer year = record.year;
            if(year != null) {
               // g takes the value first and the position second, the reverse of s, and the
               // Integer year is widened to long.
               statement.g((long)year.intValue(), 4);
            } else {
               statement.f(4);
            }

            statement.g(record.startTime, 5);
            // Only columns 1 to 5 come from the record. Columns 6 and 7 always get f, column 8
            // always gets 1.0 and column 9 always gets "HIGH".
            statement.f(6);
            statement.f(7);
            statement.a(1.0D, 8);
            statement.s(9, "HIGH");
            statement.J();
         }

         return unit;
      case 1:
         statement = (z2.c_2)arg;
         Iterator rowIterator = rows.iterator();

         while(rowIterator.hasNext()) {
            Iterable row = (List)rowIterator.next();
            statement.reset();
            statement.d();
            int index = 0;

            // Binds each value by its runtime type; positions are 1-based.
            for(Object value : row) {
               int position = index + 1;
               if(index < 0) {
                  k3.o_2.F();
                  throw null;
               }

               // Example: a row of "a", 5, null, 2.5 binds s(1, "a"), g(5L, 2), f(3) and a(2.5,
               // 4). A Boolean or any other type is bound as its toString() text.
               if(value == null) {
                  statement.f(position);
               } else if(value instanceof String) {
                  statement.s(position, (String)value);
               } else if(value instanceof Long) {
                  statement.g(((Number)value).longValue(), position);
               } else if(value instanceof Integer) {
                  statement.g((long)((Number)value).intValue(), position);
               } else if(value instanceof Double) {
                  statement.a(((Number)value).doubleValue(), position);
               } else {
                  statement.s(position, value.toString());
               }

               index = position;
            }

            statement.J();
         }

         return unit;
      case 2:
         String text = (String)arg;
         // A null text returns the captured rows list itself, so the result type depends on the
         // input.
         return text != null ? k3.n_2.s(text) : rows;
      case 3:
         statement = (z2.c_2)arg;
         CopyBackfiller backfiller = CopyBackfiller.INSTANCE;
         CopyBackfiller.bindArgs(statement, rows);
         l3.b_2 results = k3.n_2.n();

         while(statement.J()) {
            // Columns 0 and 1 are read directly, while columns 2 to 7 become null whenever C
            // reports true for them.
            results.add(k3.o_2.z(Long.valueOf(statement.q(0)), statement.o(1),
                  statement.C(2) ? null : statement.o(2),
                  statement.C(3) ? null : statement.o(3),
                  statement.C(4) ? null : statement.o(4),
                  statement.C(5) ? null : Double.valueOf(statement.M(5)),
                  statement.C(6) ? null : Long.valueOf(statement.q(6)),
                  statement.C(7) ? null : statement.o(7)));
         }

         return k3.n_2.i(results);
      default:
         statement = (z2.c_2)arg;
         CopyBackfiller defaultBackfiller = CopyBackfiller.INSTANCE;
         CopyBackfiller.bindArgs(statement, rows);
         return statement.J();
      }
   }
}
