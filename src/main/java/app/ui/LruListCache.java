/*
 * LinkedHashMap whose key and value checks and eviction limit are chosen by kind at construction.
 * For kind 0, lookups and removals first test the argument type. Anything that isn't a Long key or
 * a List value gets false, null or the default without touching the map, while other kinds pass
 * straight to LinkedHashMap. Eviction relies on LinkedHashMap calling removeEldestEntry after each
 * insert, and with accessOrder true the eldest is the least recently accessed entry.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Map that drops its eldest entry once full: kind 0 maps Long keys to List values and keeps 48 entries,
// any other kind keeps 4.
public final class LruListCache extends LinkedHashMap {
   public final int kind;

   public LruListCache(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
      super(initialCapacity, loadFactor, accessOrder);
      this.kind = kind;
   }

   @Override
   public boolean containsKey(Object key) {
      switch(this.kind) {
      case 0:
         if(key instanceof Long) {
            return super.containsKey((Long)key);
         }

         return false;
      default:
         return super.containsKey(key);
      }
   }

   @Override
   public boolean containsValue(Object value) {
      switch(this.kind) {
      case 0:
         if(value instanceof List) {
            return super.containsValue((List)value);
         }

         return false;
      default:
         return super.containsValue(value);
      }
   }

   @Override
   public Object get(Object key) {
      switch(this.kind) {
      case 0:
         // A non-Long key returns null, the same answer as an absent key.
         return key instanceof Long?(List)super.get((Long)key):null;
      default:
         return super.get(key);
      }
   }

   @Override
   public Object getOrDefault(Object key, Object defaultValue) {
      switch(this.kind) {
      case 0:
         Object value;
         if(key instanceof Long) {
            value = (List)super.getOrDefault((Long)key, (List)defaultValue);
         } else {
            // A non-Long key returns defaultValue as given, which is null only if null was passed.
            value = defaultValue;
         }

         return value;
      default:
         return super.getOrDefault(key, defaultValue);
      }
   }

   @Override
   public Object remove(Object key) {
      switch(this.kind) {
      case 0:
         return key instanceof Long?(List)super.remove((Long)key):null;
      default:
         return super.remove(key);
      }
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      switch(this.kind) {
      case 0:
         // Example: the 49th insert for kind 0 makes size 49 > 48, so the eldest entry goes and 48
         // remain. Other kinds stop at 4 the same way.
         return super.size() > 48;
      default:
         return this.size() > 4;
      }
   }

   @Override
   public boolean remove(Object key, Object value) {
      switch(this.kind) {
      case 0:
         if(key instanceof Long && value instanceof List) {
            return super.remove((Long)key, (List)value);
         }

         return false;
      default:
         return super.remove(key, value);
      }
   }
}
