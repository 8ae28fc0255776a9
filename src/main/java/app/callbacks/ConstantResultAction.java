/*
 * Returns a fixed result chosen by branch: branch 0 expects a StateRecord and returns Unit, and
 * any other branch expects an Integer and returns -1. The argument is only cast or unboxed, so a
 * mismatched type throws.
 */
package app.callbacks;

import app.lazy.DefaultPolicies;
import app.lazy.DefaultPolicy;
import core.Unit;
import functions.Consumer;

public final class ConstantResultAction implements Consumer {
    public final int branch;

    public ConstantResultAction(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object value) {
        switch (branch) {
            case 0: {
                StateRecord record = (StateRecord) value;
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Integer) value).intValue();
                DefaultPolicy strictMethod = DefaultPolicies.DEFAULT;
                return -1;
            }
        }
    }
}
