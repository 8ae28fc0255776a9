package app.permissions;

import app.lazy.o_2;

import ir.Unit;

import app.compose.u1_2;

import wr.Function0;
import wr.Function1;

import zu.t_2;

/**
 * scope must match n: a t_2 when n is 0, otherwise a u1_2, or the cast throws.
 */
public final class ValueFactory implements Function0 {

    public final int n;
    public final Object scope;
    public ValueFactory(Object callback, int position) {
        this.n = position;
        this.scope = callback;
    }

    @Override

    public final Object invoke() {
        switch (n) {
            case 0:
                ((t_2) scope).q(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The value is read on every call, so later changes reach the next result.
                return new o_2((Function1) ((u1_2) scope).getValue());
        }
    }
}
