/*
 * Works out column widths and offsets for a vertical grid from the density and constraints it is
 * given. The width must be bounded. The arrangement's spacing is converted to pixels, the
 * calculator turns width and spacing into column widths, and the arrangement fills in a start
 * offset for each column.
 */
package app.lazy;

import checks.Preconditions;
import collections.Lists;
import functions.Function2;
import layout.Arrangements;
import unit.Constraints;
import unit.Density;
import unit.LayoutDirection;

public final class LazyGridMeasureFunction implements Function2 {
    public final ColumnSizing.Calculator itemProvider;
    public final Arrangements.Horizontal arrangement;

    public LazyGridMeasureFunction(final ColumnSizing.Calculator itemProvider, final Arrangements.Horizontal arrangement) {
        this.itemProvider = itemProvider;
        this.arrangement = arrangement;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        final Density availableSpace = (Density) firstArg;
        final Constraints constraints = (Constraints) secondArg;
        // An unbounded width, reported as Integer.MAX_VALUE, throws IllegalArgumentException
        // before any sizing is done.
        if (Constraints.maxWidth(constraints.value) == Integer.MAX_VALUE) {
            Preconditions.throwIllegalArgument("LazyVerticalGrid's width should be bound by parent.");
        }
        final int constraintWidth = Constraints.maxWidth(constraints.value);
        final Arrangements.Horizontal arr = arrangement;
        // The spacing is converted from density-independent units to whole pixels, so the
        // calculator and arrange both work in pixels.
        final int columnSpacing = availableSpace.roundToPx(arr.spacing());
        final int[] columnWidths = Lists.toIntArray(itemProvider.calculate(constraintWidth, columnSpacing));
        final int[] columnOffsets = new int[columnWidths.length];
        // Fills columnOffsets in place, always left to right, so offsets[i] is the start of column
        // i for widths[i].
        arr.arrange(availableSpace, constraintWidth, columnWidths, LayoutDirection.Ltr, columnOffsets);
        return new ColumnLayout(columnWidths, columnOffsets);
    }
}
