package app.functions;

import ir.e0_2;

public final class FunctionThunk implements wr.a_2 {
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
    public final Object a() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return value;
            default:
                ((wr.a_2) value).a();
                return e0_2.a;
        }
    }
}
