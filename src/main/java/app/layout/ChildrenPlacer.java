/*
 * Places the children from fromIndex up to but not including toIndex. Each child gets an offset
 * from crossOffsets on one axis and an aligned position plus a shared spacing on the other.
 * helper.n() decides which of the two int arguments each value fills, and an empty range places
 * nothing.
 */
package app.layout;

public final class ChildrenPlacer implements wr.l_2 {

    public final int[] spacings;
    public final int startIndex;
    public final int fromIndex;
    public final int toIndex;
    public final androidx.compose.ui.layout.t_2[] children;
    public final b0.g0_2 helper;
    public final int crossAxisSize;
    public final w2.l_2 layoutDirection;
    /**
     * Indexed relative to fromIndex, so it needs toIndex - fromIndex entries.
     */
    public final int[] crossOffsets;

    @Override
    public final Object i(Object arg) {
        final androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) arg;
        // Every child gets the same spacing, taken from the startIndex entry, or 0 when no
        // spacings array is given.
        final int spacing = (spacings != null) ? spacings[startIndex] : 0;
        for (int index = fromIndex; index < toIndex; ++index) {
            final androidx.compose.ui.layout.t_2 child = children[index];
            child.d();
            final b0.r_2 alignment = helper.k();
            final int crossSize = helper.j(child);
            // Example: crossAxisSize 50 and a child of 20 pass 30 to the alignment; if that
            // returns 15 and spacing is 4, crossPosition is 19.
            final int crossPosition = alignment.a(crossAxisSize - crossSize, layoutDirection) + spacing;
            if (helper.n()) {
                androidx.compose.ui.layout.t_2.a_2.f(scope, child, crossOffsets[index - fromIndex], crossPosition);
            } else {
                androidx.compose.ui.layout.t_2.a_2.f(scope, child, crossPosition, crossOffsets[index - fromIndex]);
            }
        }
        return ir.e0_2.a;
    }

    public ChildrenPlacer(final int[] spacings, final int startIndex, final int fromIndex, final int toIndex, final androidx.compose.ui.layout.t_2[] children, final b0.g0_2 helper, final int crossAxisSize, final w2.l_2 layoutDirection, final int[] crossOffsets) {
        super();
        this.spacings = spacings;
        this.startIndex = startIndex;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.children = children;
        this.helper = helper;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.crossOffsets = crossOffsets;
    }
}
