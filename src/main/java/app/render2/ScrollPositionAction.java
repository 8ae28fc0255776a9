/*
 * During layout, places the stored child at an offset opposite to the node's current scroll value,
 * on the axis chosen by the node's H flag.
 */
package app.render2;

import androidx.compose.ui.layout.t_2;

import ir.e0_2;

import app.render2.p1_2;

import wr.l_2;

public final class ScrollPositionAction implements l_2 {
    public final p1_2 $this_layout;
    public final int $width;
    public final t_2 $this_null;

    public ScrollPositionAction(p1_2 scrollNode, int width, t_2 placeable) {
        this.$this_layout = scrollNode;
        this.$width = width;
        this.$this_null = placeable;
    }

    @Override
    public final Object i(Object obj) {
        t_2.a_2 receiver = (t_2.a_2) obj;
        p1_2 scrollNode = this.$this_layout;
        int value = scrollNode.G.a.l();
        // The scroll value is clamped to 0..width and then negated: value 150 with width 100 gives
        // -100, and value -5 gives 0.
        if (value < 0) {
            value = 0;
        }
        int maxScroll = this.$width;
        int scroll = -(value > maxScroll ? maxScroll : value);
        boolean vertical = scrollNode.H;
        // The scroll offset goes on one axis only; the other stays at zero.
        int xOffset = vertical ? 0 : scroll;
        int yOffset = !vertical ? 0 : scroll;
        // receiver.s is true only while this placement call runs and is set back to false right
        // after it.
        receiver.s = true;
        t_2.a_2.j(receiver, this.$this_null, xOffset, yOffset);
        e0_2 unit = e0_2.a;
        receiver.s = false;
        return e0_2.a;
    }
}
