/*
 * Computes a value when a() is called by handing the value held in context.c, together with the
 * stored extra annotations, to context.a.q.b. context.c is read through getValue() inside a(), so
 * that value is obtained on each call rather than at construction.
 */
package app.reflection.annotations;

import at.c0_2;

import app.reflection.annotations.i;

public final class AnnotatedTypeSupplier implements wr.a_2 {
    public final i context;
    public final os.g_2 annotations;

    public AnnotatedTypeSupplier(i context, os.g_2 annotations) {
        this.context = context;
        this.annotations = annotations;
    }

    @Override
    public final Object a() {
        i context = this.context;
        xr.m_2.e(context, "<this>");
        os.g_2 annotations = this.annotations;
        xr.m_2.e(annotations, "additionalAnnotations");
        return context.a.q.b((c0_2) ((ir.j_2) context.c).getValue(), annotations);
    }
}
