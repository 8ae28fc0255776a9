/*
 * Layout-time callback with two behaviours picked by kind. Kind 0 places the stored placeable at
 * offset (0, 0) in the layout scope it receives. Any other kind treats the target as a text node.
 * It rebuilds a q1_2 result from the node cache's text, the node style merged with its colour, and
 * the cached density, direction, font resolver and constraints. It then appends that result to the
 * given list and returns whether anything was added.
 */
package app.ui.list;

import java.util.List;

import app.ui.bind.p1_2;
import app.ui.bind.q1_2;
import app.ui.bind.t1_2;

public final class LayoutAction implements wr.l_2 {
    public final int kind;
    public final Object target;

    public LayoutAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.layout.t_2 placeable = (androidx.compose.ui.layout.t_2) this.target;
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) obj;
                xr.m_2.e(scope, "$this$layout");
                androidx.compose.ui.layout.t_2.a_2.h(scope, placeable, 0, 0);
                return ir.e0_2.a;
            default:
                k0.r_2 node = (k0.r_2) this.target;
                List result = (List) obj;
                k0.g_2 cache = node.I1();
                t1_2 style = node.H;
                j1.t_2 colorProducer = node.N;
                // When node.N is null the colour argument falls back to j1.r_2.h.
                t1_2 mergedStyle = t1_2.d(style, colorProducer != null ? colorProducer.a() : j1.r_2.h, 0L, 0L, 0, 0L, 16777214);
                w2.l_2 layoutDirection = cache.o;
                // added stays null unless a result is built, and it alone decides the boolean
                // returned.
                q1_2 added = null;
                q1_2 layoutResult;
                // A result needs cache.o, cache.i, cache.j and cache.n all non-null; if any is
                // missing, nothing is appended and false is returned.
                if (layoutDirection != null) {
                    w2.c_2 density = cache.i;
                    if (density != null) {
                        String text = cache.a;
                        l2.b_2 annotatedString = new l2.b_2(text);
                        if (cache.j != null && cache.n != null) {
                            // The cached constraints are masked once here and shared by both the
                            // layout input and the paragraph.
                            long constraints = cache.p & (-8589934589L);
                            int overflow = cache.f;
                            boolean softWrap = cache.e;
                            int maxLines = cache.d;
                            o2.d_2.a_2 fontResolver = cache.c;
                            jr.y_2 emptyList = jr.y_2.s;
                            // The input record and the paragraph get the same text, merged style,
                            // empty list, density and font resolver, so both describe one layout.
                            p1_2 input = new p1_2(annotatedString, mergedStyle, emptyList, overflow, softWrap, maxLines, density, layoutDirection, fontResolver, constraints);
                            l2.q_2 intrinsics = new l2.q_2(annotatedString, mergedStyle, emptyList, density, fontResolver);
                            // The paragraph also takes cache.f and cache.d, the same values stored
                            // as overflow and maxLines in the input.
                            l2.p_2 paragraph = new l2.p_2(intrinsics, constraints, cache.f, cache.d);
                            // The size comes straight from cache.l; nothing is measured here.
                            long size = cache.l;
                            layoutResult = new q1_2(input, paragraph, size);
                        } else {
                            layoutResult = null;
                        }
                    } else {
                        layoutResult = null;
                    }
                } else {
                    layoutResult = null;
                }
                if (layoutResult != null) {
                    result.add(layoutResult);
                    added = layoutResult;
                }
                return added != null;
        }
    }
}
