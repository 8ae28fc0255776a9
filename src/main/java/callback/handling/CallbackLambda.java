/*
 * Function object whose action depends on the int selector `kind`. Selector 0 calls b(null) on the
 * stored holder. Selector 1 passes the builder argument to i2.e0_2.a with the stored string, then
 * to i2.e0_2.b with 5. Any other selector checks the input against the matcher stored on the
 * argument.
 */
package callback.handling;

import callback.handling.d_2;

import i2.h0_2;

import ir.e0_2;

import wr.l_2;

public final class CallbackLambda implements l_2 {
    public final int kind;
    public final Object arg;

    /**
     * The registration is not stored; this constructor always selects case 0.
     */
    public CallbackLambda(d_2 callbackHolder, d_2.a_2 registration) {
        this.kind = 0;
        this.arg = callbackHolder;
    }

    public CallbackLambda(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0:
                ((d_2) this.arg).b(null);
                return e0_2.a;
            case 1:
                String str = (String) this.arg;
                h0_2 builderScope = (h0_2) obj;
                i2.e0_2.a(builderScope, str);
                i2.e0_2.b(builderScope, 5);
                return e0_2.a;
            default:
                z0.i matcher = ((z0.h_2) this.arg).u;
                // With no matcher set, every input is accepted (true).
                return matcher != null ? matcher.a(obj) : true;
        }
    }
}
