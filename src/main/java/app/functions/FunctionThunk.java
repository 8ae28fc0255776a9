package app.functions;

import kotlin.Unit;

public final class FunctionThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object value;

    /**
     * Only kind 0 is distinguished; with any other kind, value must be a wr.a_2 or a() fails its
     * cast.
     */
    public FunctionThunk(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    // Kind 0 hands back the held value; any other kind invokes it and returns the unit value
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return value;
            default:
                ((kotlin.jvm.functions.Function0) value).invoke();
                return Unit.INSTANCE;
        }
    }
}
