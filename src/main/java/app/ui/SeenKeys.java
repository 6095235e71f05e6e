/*
 * A single static HashSet, empty at first, shared by all its users.
 */
package app.ui;

import java.util.HashSet;

public abstract class SeenKeys {
   public static final HashSet seen = new HashSet<>();
}
