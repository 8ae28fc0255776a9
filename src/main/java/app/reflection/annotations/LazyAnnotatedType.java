/*
 * On each call to a(), reads the container's annotations and passes them, with the value held in
 * context.c, to context.a.q.b. Nothing is cached, so every call repeats both the annotation lookup
 * and the computation.
 */
package app.reflection.annotations;

import at.c0_2;

import app.reflection.annotations.i;

public final class LazyAnnotatedType implements wr.a_2 {
    public final i context;
    public final ns.g_2 container;

    public LazyAnnotatedType(i context, ns.g_2 container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public final Object a() {
        os.g_2 annotations = this.container.getAnnotations();
        i context = this.context;
        xr.m_2.e(context, "<this>");
        xr.m_2.e(annotations, "additionalAnnotations");
        return context.a.q.b((c0_2) ((ir.j_2) context.c).getValue(), annotations);
    }
}
