/*
 * For each group of placeables, adds up one packed dimension per item, appends the total to the
 * optional sizes list and advances a shared counter. The counter stops advancing once it equals
 * the number of lines.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.List;

import core.Unit;
import functions.Consumer;
import gestures.Orientation;
import internal.IntHolder;
import prefetch.PrefetchState;

public final class ItemOffsetsLambda implements Consumer {
    public final List sizes;
    public final IntHolder counter;
    public final List lines;
    public final LazyMeasuredItem result;

    /**
     * mainAxisOffset is accepted but not stored.
     */
    public ItemOffsetsLambda(ArrayList arr, IntHolder instance, List nGridSpan, int mainAxisOffset, LazyMeasuredItem dataObj) {
        this.sizes = arr;
        this.counter = instance;
        this.lines = nGridSpan;
        this.result = dataObj;
    }

    @Override
    public final Object accept(final Object firstArg) {
        final PrefetchState.Placeables items = (PrefetchState.Placeables) firstArg;
        final var itemCount = items.count();
        var localOffset = 0;
        for (int i2 = 0; i2 < itemCount; ++i2) {
            // sizeAt packs two ints into a long: a vertical result takes the low 32 bits, any
            // other orientation the high 32 bits. For example, sizes of 40 and 60 sum to 100.
            final var crossAxisOffset = result.orientation == Orientation.Vertical ? (int) (items.sizeAt(i2) & 0xffffffffL) : (int) (items.sizeAt(i2) >> 32);
            localOffset += crossAxisOffset;
        }

        final var currentLocalOffset = localOffset;
        final var list = sizes;
        // A null sizes list skips recording, but the counter below still advances.
        if (list != null) {
            list.add(currentLocalOffset);
        }

        final var accumulator = counter;
        // Caps the counter at lines.size(); a counter already past that value would keep
        // increasing.
        if (accumulator.value != lines.size()) {
            accumulator.value++;
        }
        return Unit.INSTANCE;
    }
}
