/*
 * Maps a JsonToken ordinal to a switch case: NUMBER to 1, STRING to 2, NULL to 3, and every other
 * token to 0.
 */
package app.ui;

import android.util.JsonToken;

public abstract class JsonTokenMappings {
   public static final int[] $SwitchMap$android$util$JsonToken;

   static {
      int[] mapping = new int[JsonToken.values().length];
      // Each store has its own try, so one absent constant leaves only its own slot at 0.
      try {
         mapping[JsonToken.NUMBER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[JsonToken.STRING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[JsonToken.NULL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$android$util$JsonToken = mapping;
   }
}
