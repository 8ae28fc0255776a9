/*
 * Draws a rectangle by calling receiver.t1() and then l1.d_2.Z0 with the stored brush, packed
 * top-left and size, and style. ShapeBorderDrawer builds it for rectangular outlines. It passes
 * either the full area with a fill style, or a rectangle inset by half the stroke with a stroke
 * style.
 */
package app.render2;

import ir.e0_2;

import wr.l_2;

public final class PaintAction implements l_2 {
    public final a2.f_2 $brush;
    public final long $topLeft;
    public final long $size;
    public final a2.f_2 $stroke;

    public PaintAction(a2.f_2 brush, long topLeft, long size, a2.f_2 stroke) {
        this.$brush = brush;
        this.$topLeft = topLeft;
        this.$size = size;
        this.$stroke = stroke;
    }

    @Override
    public final Object i(Object obj) {
        l1.b_2 receiver = (l1.b_2) obj;
        receiver.t1();
        l1.d_2.Z0(receiver, this.$brush, this.$topLeft, this.$size, 0.0F, this.$stroke, 104);
        return e0_2.a;
    }
}
