/*
 * The visitor interface taken by k_2.J0, with one method per qs descriptor type, each also
 * receiving the data value. Only f, for u_2, is typed by R and D; the others use Object.
 */
package app.compose;

public interface m_2<R, D> {
    Object a(qs.d_2 descriptor, Object data);

    Object b(qs.g0_2 descriptor, Object data);

    Object c(qs.k_2 descriptor, Object data);

    Object d(qs.a0_2 descriptor, Object data);

    Object e(qs.d0_2 descriptor, Object data);

    R f(u_2 descriptor, D data);

    Object h(qs.h_2 descriptor, Object data);

    Object i(qs.l_2 descriptor, Object data);

    Object j(qs.y_2 descriptor, Object data);

    Object k(qs.b0_2 descriptor, Object data);

    Object l(qs.h0_2 descriptor, Object data);

    Object m(qs.i0_2 descriptor, Object data);

    Object n(qs.q0_2 descriptor, Object data);
}
