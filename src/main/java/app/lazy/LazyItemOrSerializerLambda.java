/*
 * Holds two captured objects and does one of two jobs based on the selector. Selector 0 builds a
 * measured item for an item index using the line provider's span and constraints. Any other
 * selector adds the two elements first and second to a class descriptor from the two captured
 * serializers.
 */
package app.lazy;

import core.Unit;
import descriptors.SerialDescriptorBuilder;
import functions.Consumer;
import internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class LazyItemOrSerializerLambda implements Consumer {
    public final int selector;
    public final Object first;
    public final Object second;

    public LazyItemOrSerializerLambda(final int selector, final Object first, final Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object accept(final Object firstArg) {
        switch (selector) {
            case 0 -> {
                final GridLineProvider item = (GridLineProvider) first;
                final MeasuredItemFactory placer = (MeasuredItemFactory) second;
                final int itemIndex = (Integer) firstArg;
                // The item's span decides both the constraints and the span value passed to
                // createItem.
                final int extraPassSize = item.spanLayout.spanOf(itemIndex);
                // The item is always created at position 0 of its line, with the factory's own
                // line spacing.
                return placer.createItem(itemIndex, item.constraintsFor(0, extraPassSize), 0, extraPassSize, placer.lineSpacing);
            }
            default -> {
                final KSerializer firstSer = (KSerializer) first;
                final KSerializer secondSer = (KSerializer) second;
                final SerialDescriptorBuilder builder = (SerialDescriptorBuilder) firstArg;
                // A null builder throws at once, before any element is added.
                Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
                // The element order fixes index 0 as first and index 1 as second, and neither is
                // optional.
                builder.element("first", firstSer.getDescriptor(), false);
                builder.element("second", secondSer.getDescriptor(), false);
                return Unit.INSTANCE;
            }
        }
    }
}
