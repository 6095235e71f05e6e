/*
 * Click action that stores the captured int in the captured state holder and then calls the
 * captured tile's onClick, so onClick can read the new value.
 */
package app.ui;

import java.util.List;

import B.f0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetValueAction implements Function0 {
   public final int kind;
   public final int value;
   public final Object tile;
   public final f0_2 value$delegate;

   public ResetValueAction(int value, Object tile, f0_2 value$delegate, int kind) {
      this.kind = kind;
      this.value = value;
      this.tile = tile;
      this.value$delegate = value$delegate;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Object tile = this.tile;
      f0_2 state = this.value$delegate;
      int value = this.value;
      // tile must be a Tile3 when kind is 0 and a Tile otherwise. A mismatch throws
      // ClassCastException after the value has already been set.
      switch(this.kind) {
      case 0:
         state.setValue(Integer.valueOf(value));
         ((Tile3)tile).onClick.invoke();
         return unit;
      default:
         state.setValue(Integer.valueOf(value));
         ((Tile)tile).onClick.invoke();
         return unit;
      }
   }
}
