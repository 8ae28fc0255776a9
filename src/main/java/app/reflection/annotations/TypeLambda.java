/*
 * One function object whose work depends on the variant chosen at construction. Each branch casts
 * the captured object and the argument to its own types, so a variant paired with the wrong
 * captured object fails with ClassCastException.
 */
package app.reflection.annotations;

import app.reflection.annotations.f_2;

import ir.e0_2;

import jt.s0_2;
import jt.z0_2;

public final class TypeLambda implements wr.l_2 {
    // Picks the work done by i(Object).
    public final int variant;
    public final Object captured;

    public TypeLambda(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object i(Object obj) {
        int variant = this.variant;
        Object captured = this.captured;
        switch (variant) {
            case 0:
                // Variant 0 expects an f_2 as the captured object and an annotation as the
                // argument.
                f_2 owner = (f_2) captured;
                ht.a_2 annotation = (ht.a_2) obj;
                xr.m_2.e(annotation, "annotation");
                rt.f_2 key = bt.e_2.a;
                // The result comes from bt.e_2.b, given the owner's s field, the annotation and
                // the owner's u field.
                return bt.e_2.b(owner.s, annotation, owner.u);
            case 1:
                // Variant 1 expects a String and a function builder. The same name and single type
                // argument are registered three times, and then BOOLEAN is passed to c.
                String name = (String) captured;
                z0_2.a_2.a_3 functionBuilder = (z0_2.a_2.a_3) obj;
                xr.m_2.e(functionBuilder, "$this$function");
                jt.h_2 typeArgument = s0_2.b;
                functionBuilder.a(name, new jt.h_2[]{typeArgument});
                functionBuilder.a(name, new jt.h_2[]{typeArgument});
                functionBuilder.a(name, new jt.h_2[]{typeArgument});
                functionBuilder.c(zt.b_2.BOOLEAN);
                return e0_2.a;
            // Any other variant passes e0_2.a to the captured object's g method and returns that
            // same value.
            default:
                ((xu.k_2) captured).g(e0_2.a);
                return e0_2.a;
        }
    }
}
