/*
 * Supplier dispatching on its branch number. Branch 0 flushes a state observer's invalidated
 * values to each scope's change callback, branch 1 builds a polymorphic serial descriptor bound to
 * a serializer's base class, and any other branch clears a text node's substitution and requests a
 * new layout. Branch 0 delivers notifications under the observer's lock, then calls drainChanges
 * outside it and repeats the whole pass for as long as that returns true.
 */
package app.callbacks;

import app.adapters.StringTextNode;
import app.layout.PolymorphicDescriptorLambda;
import containers.ObjectSet;
import core.Unit;
import descriptors.ClassBoundDescriptor;
import descriptors.Descriptor;
import descriptors.DescriptorFactory;
import descriptors.DescriptorKind;
import functions.Consumer;
import functions.Supplier;
import internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import nodes.LayoutRequester;
import nodes.LayoutUtils;
import reflect.KClassRef;
import serialization.BaseClassSerializer;
import vectors.GrowableArray;

public final class PendingFlusher implements Supplier {
    public final int branch;
    public final Object receiver;

    public PendingFlusher(Object receiver, int branch) {
        this.branch = branch;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Object receiver = this.receiver;
        switch (branch) {
            case 0:
                {
                    StateObserver cache = (StateObserver) receiver;
                    do {
                        synchronized (cache.lock) {
                            // When the flag is already set, as in a nested call made from inside
                            // onChanged on the same thread, delivery is skipped and only
                            // drainChanges is checked again.
                            if (!cache.sendingNotifications) {
                                cache.sendingNotifications = true;
                                try {
                                    GrowableArray list = cache.scopes;
                                    Object[] entries = list.content;
                                    int count = list.size;
                                    for (int index = 0; index < count; index++) {
                                        StateObserver.ObservedScope scopeMap = (StateObserver.ObservedScope) entries[index];
                                        ObjectSet invalidated = scopeMap.invalidated;
                                        Consumer<Object, Unit> onChanged = scopeMap.onChanged;
                                        Object[] elements = invalidated.elements;
                                        long[] metadata = invalidated.metadata;
                                        int length = metadata.length;
                                        // lastGroup is the metadata length minus 2, so the final
                                        // metadata word is never read; with 3 words, groups 0 and
                                        // 1 are visited.
                                        int lastGroup = length - 2;
                                        // Visit every occupied slot of the hashed set, one 8-slot metadata group at a time.
                                        if (lastGroup >= 0) {
                                            int group = 0;
                                            while (true) {
                                                long word = metadata[group];
                                                // Groups whose word fails this test are skipped
                                                // without inspecting their slots.
                                                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                                    // slots is 8 for every group before lastGroup and 7
                                                    // on lastGroup: with group 1 and lastGroup 1, ~0 is
                                                    // -1, its top bit gives 1, and 8 - 1 = 7.
                                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                                    for (int slot = 0; slot < slots; slot++) {
                                                        // Each slot owns one byte of the word, lowest first;
                                                        // a byte below 128 selects the element at group * 8
                                                        // + slot for onChanged.
                                                        if ((word & 255) < 128) {
                                                            onChanged.invoke(elements[(group << 3) + slot]);
                                                        }
                                                        word >>= 8;
                                                    }
                                                    // Only lastGroup has fewer than 8 slots, so the loop
                                                    // also ends here.
                                                    if (slots != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break;
                                                } else {
                                                    group++;
                                                }
                                            }
                                        }
                                        // Clearing after delivery means each invalidated value is
                                        // reported once per flush.
                                        invalidated.clear();
                                    }
                                } finally {
                                    // The flag is reset even when a callback throws, so later
                                    // flushes are not blocked.
                                    cache.sendingNotifications = false;
                                }
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    } while (cache.drainChanges());
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BaseClassSerializer serializer = (BaseClassSerializer) receiver;
                    // The descriptor is of Open kind, has no element descriptors, and its builder
                    // lambda receives the serializer with branch 2.
                    Descriptor descriptor = DescriptorFactory.buildDescriptor("kotlinx.serialization.Polymorphic", DescriptorKind.Open.INSTANCE, new SerialDescriptor[0], new PolymorphicDescriptorLambda((Object) serializer, 2));
                    KClassRef baseClass = serializer.baseClass;
                    Intrinsics.checkNotNullParameter(baseClass, "context");
                    // The descriptor is wrapped together with the serializer's base class as its
                    // context.
                    return new ClassBoundDescriptor(descriptor, baseClass);
                }
            default:
                {
                    StringTextNode node = (StringTextNode) receiver;
                    // After the substitution is removed, measurements and layout are invalidated
                    // and a layout is requested, so the next pass runs without it; the result is
                    // always TRUE.
                    node.substitution = null;
                    LayoutUtils.layoutNodeOf(node).invalidateMeasurements();
                    LayoutUtils.layoutNodeOf(node).invalidateLayout();
                    LayoutRequester.request(node);
                    return Boolean.TRUE;
                }
        }
    }
}
