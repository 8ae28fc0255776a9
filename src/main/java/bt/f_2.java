/*
 * Singleton function from a c0_2 module to a type. It looks up a parameter with b_2.f, using e_2.b
 * and a module entry. When the parameter and its type both exist it returns that type; otherwise
 * it returns ku.l_2.c applied to UNMAPPED_ANNOTATION_TARGET_TYPE.
 */
package bt;

import app.descriptors.c0_2;
import app.descriptors.g1_2;

import wr.Function1;

import xr.Intrinsics;

public final class f_2 implements Function1 {
    public static final f_2 s = new f_2();

    @Override
    public final Object invoke(Object o) {
        c0_2 module = (c0_2) o;
        // the static read initializes g_2
        Object mapper = g_2.a;
        Intrinsics.e(module, "module");
        g1_2 parameter = b_2.f(e_2.b, module.p().j(ks.o_2.a_2.t));
        // A missing parameter and a parameter whose a() is null both reach the same fallback.
        if (parameter != null) {
            iu.c0_2 type = parameter.a();
            if (type != null) {
                return type;
            }
        }
        return ku.l_2.c(ku.k_2.UNMAPPED_ANNOTATION_TARGET_TYPE);
    }
}
