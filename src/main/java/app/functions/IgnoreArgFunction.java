package app.functions;

public final class IgnoreArgFunction implements wr.l_2 {
    public final wr.a_2 function;

    public IgnoreArgFunction(wr.a_2 supplier) {
        this.function = supplier;
    }

    @Override
    public final Object i(Object it) {
        xr.m_2.e(it, "it");
        // The argument is never passed on; every call yields the supplier's result.
        return function.a();
    }
}
