package app.adapters;

public final class ValueSupplier implements wr.a_2 {
    public final StateOwner owner;

    public ValueSupplier(StateOwner stateOwner) {
        this.owner = stateOwner;
    }

    @Override
    public final Object a() {
        // Reads the owner's state value at call time, not when this supplier was built.
        return this.owner.state.value;
    }
}
