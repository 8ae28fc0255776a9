/*
 * Function that reads the owner's current state value on every call instead of capturing it once.
 */
package app.adapters;

import app.state.StateOwner;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
    public final StateOwner owner;

    public ValueSupplier(StateOwner stateOwner) {
        this.owner = stateOwner;
    }

    @Override
    public final Object invoke() {
        return this.owner.getState().getValue();
    }
}
