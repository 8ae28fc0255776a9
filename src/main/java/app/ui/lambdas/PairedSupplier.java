/*
 * Two-mode supplier. Mode 0 creates an item state holder with no restored values, and any other
 * mode tries to dismiss a dismissible state, launching the dismissal in a coroutine scope and
 * reporting whether it started.
 */
package app.ui.lambdas;

import analytics2.CoroutineUtils;
import app.saveable.StateHolder;
import app.saveable.StateRegistry;
import app.ui.state.DismissTask;
import app.ui.state.DismissibleState;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PairedSupplier implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public PairedSupplier(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        int t = type;
        Object o1 = first;
        Object o2 = second;

        if (t != 0) {
            DismissibleState state = (DismissibleState) o1;
            CoroutineScope scope = (CoroutineScope) o2;

            // A state that cannot be dismissed returns false and launches nothing.
            if (!state.isDismissible()) {
                return false;
            } else {
                // Reports true as soon as the launch call returns; the last argument, 3, is passed
                // as is.
                CoroutineUtils.launch(scope, null, null, new DismissTask(state, null), 3);
                return true;
            }
        } else {
            StateRegistry predicate = (StateRegistry) o1;
            StateHolder factory = (StateHolder) o2;

            // Same holder as the map-based factory, but starting from an empty map.
            return new ItemStateHolder(predicate, MapsKt.emptyMap(), factory);
        }
    }
}
