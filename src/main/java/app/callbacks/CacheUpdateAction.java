/*
 * Callback whose behaviour is picked by the branch number stored with its receiver. Branch 0
 * records a read value into a state observer's current scope, and any other branch toggles a text
 * node's substitution display and requests a new layout. The receiver is cast to the type its
 * branch expects, so pairing a branch with the wrong receiver fails with a cast error.
 */
package app.callbacks;

import app.adapters.StringTextNode;
import containers.ObjectIntTable;
import core.Unit;
import functions.Consumer;
import internal.Intrinsics;
import nodes.LayoutRequester;
import nodes.LayoutUtils;

public final class CacheUpdateAction implements Consumer {
    public final int branch;
    public final Object receiver;

    public CacheUpdateAction(Object receiver, int branch) {
        this.branch = branch;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        Object receiver = this.receiver;
        switch (branch) {
            case 0:
                {
                    StateObserver cache = (StateObserver) receiver;
                    // The read table and the scope-to-values map are only touched while the
                    // observer's lock is held, so they stay in step with other code using that
                    // lock.
                    synchronized (cache.lock) {
                        StateObserver.ObservedScope scopeMap = cache.currentScope;
                        // A current scope with a non-null scope key must be set before this runs;
                        // both are checked non-null.
                        Intrinsics.checkNotNull(scopeMap);
                        Object scopeKey = scopeMap.scope;
                        Intrinsics.checkNotNull(scopeKey);
                        int token = scopeMap.token;
                        ObjectIntTable<Object> readValues = scopeMap.readValues;
                        // The read table is created on the first read in a scope and stored both
                        // on the scope and in its map under the scope key, so later reads reuse
                        // it.
                        if (readValues == null) {
                            readValues = new ObjectIntTable<Object>(null);
                            scopeMap.readValues = readValues;
                            scopeMap.scopeToValues.put(scopeKey, readValues);
                            Unit unit = Unit.INSTANCE;
                        }
                        scopeMap.recordRead(value, token, scopeKey, readValues);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    StringTextNode node = (StringTextNode) receiver;
                    boolean booleanValue = ((Boolean) value).booleanValue();
                    StringTextNode.Substitution substitution = node.substitution;
                    // With no substitution nothing changes and false is returned; otherwise the
                    // flag is stored, measurements then layout are invalidated, a layout is
                    // requested and true is returned.
                    if (substitution == null) {
                        booleanValue = false;
                    } else {
                        substitution.showing = booleanValue;
                        LayoutUtils.layoutNodeOf(node).invalidateMeasurements();
                        LayoutUtils.layoutNodeOf(node).invalidateLayout();
                        LayoutRequester.request(node);
                        booleanValue = true;
                    }
                    return booleanValue;
                }
        }
    }
}
