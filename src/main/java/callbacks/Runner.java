/*
 * Bundles several release actions into one Releasable, picked by the kind passed with its target.
 * Kind 0 notifies every listener of a ListenerHolder, 1 reloads, 2 invokes an action, 3 and 4
 * clear a reference, and any other kind advances a loop once per source element. The target is
 * cast only when release runs, so a mismatched kind and target fails there.
 */
package callbacks;

import events.Listener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import loading.Reloadable;

import actions.Invoker;

import runtime.Releasable;

import tasks.Loop;
import tasks.Slot;
import tasks.Tracker;

public final class Runner implements Releasable {
    public final int kind;
    public final Object activity;

    public Runner(Object target, int kind) {
        this.kind = kind;
        this.activity = target;
    }

    @Override
    public final void release() {
        switch (this.kind) {
            case 0:
                // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added or
                // removed inside onEvent do not change this pass.
                Iterator<Listener> it = ((CopyOnWriteArrayList<Listener>) ((ListenerHolder) this.activity).listeners).iterator();
                while (it.hasNext()) {
                    ((Listener) it.next()).onEvent();
                }
                return;
            case 1:
                ((Reloadable) this.activity).reload();
                return;
            case 2:
                ((Invoker) this.activity).action.invoke();
                return;
            case 3:
                ((Tracker) this.activity).pending = null;
                return;
            case 4:
                ((Slot) this.activity).current = null;
                return;
            default:
                Loop loop = (Loop) this.activity;
                // The size is read once before the loop, so changes to the source during advance
                // do not change the step count.
                int size = loop.source.size();
                for (int i = 0; i < size; i++) {
                    loop.advance();
                }
                return;
        }
    }
}
