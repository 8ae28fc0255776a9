/*
 * Creates a new o_2 for classView under a rebuilt copy of packageFragment's context. The new o_2
 * reuses packageFragment's containing declaration and its z value. Nothing is cached, so every
 * call builds fresh context and fragment objects.
 */
package kotlin.descriptors;

import et.o_2;

import kotlin.jvm.functions.Function0;

public final class ComponentRebinder implements Function0<Object> {
    public final o_2 packageFragment;
    public final ns.e_2 classView;

    public ComponentRebinder(final o_2 packageFragment, final ns.e_2 classView) {
        this.packageFragment = packageFragment;
        this.classView = classView;
    }

    @Override
    public Object invoke() {
        final o_2 packageFragment = this.packageFragment;
        final dt.i context = packageFragment.B;
        final dt.c_2 components = context.a;
        // Rebuilds the context from the same components and creates a new descriptor for classView.
        final dt.c_2 copiedComponents = new dt.c_2(
                components.a,
                components.b,
                components.c,
                components.d,
                components.e,
                components.f,
                components.h,
                components.i,
                components.j,
                components.k,
                components.l,
                components.m,
                components.n,
                components.o,
                components.p,
                components.q,
                components.r,
                components.s,
                components.t,
                components.u,
                components.v,
                components.w
        );
        // The second and third context values are carried over unchanged, with the third cast to
        // ir.j_2. A value of a different type there would throw ClassCastException.
        final dt.i copiedContext = new dt.i(copiedComponents, context.b, (ir.j_2) context.c);
        final ns.k_2 containingDeclaration = packageFragment.g_6();
        final o_2 rebound = new o_2(
                copiedContext,
                containingDeclaration,
                packageFragment.z,
                classView
        );
        return rebound;
    }
}
