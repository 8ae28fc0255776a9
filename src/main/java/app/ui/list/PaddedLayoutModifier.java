/*
 * Layout modifier that measures its child with the incoming constraints offset by twice the
 * padding. It then reports the child's own measured size and places the child at the origin
 * through LayoutAction kind 0.
 */
package app.ui.list;

public final class PaddedLayoutModifier implements wr.q_2 {
    public final float padding;

    public PaddedLayoutModifier(float f) {
        this.padding = f;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.layout.p_2 layout = (androidx.compose.ui.layout.p_2) obj;
        z1.v_2 measurable = (z1.v_2) obj2;
        w2.a_2 constraints = (w2.a_2) obj3;
        xr.m_2.e(layout, "$this$layout");
        xr.m_2.e(measurable, "measurable");
        // Padding applied on both sides
        int doublePadding = layout.S0(this.padding) * 2;
        // The doubled padding goes to w2.b_2.h as its second argument, with 0 as the third; e.g.
        // padding that S0 turns into 16 gives 32.
        long offsetConstraints = w2.b_2.h(constraints.a, doublePadding, 0);
        androidx.compose.ui.layout.t_2 placeable = measurable.r(offsetConstraints);
        int width = placeable.s;
        int height = placeable.t;
        LayoutAction layoutAction = new LayoutAction(placeable, 0);
        // The layout takes the child's size, not the child's size plus padding.
        return layout.l1(width, height, jr.z_2.s, layoutAction);
    }
}
