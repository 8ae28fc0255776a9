/*
 * Handles a drag on the grid state. It adds the drag to a pending scroll and tries to shift the
 * last measured result in place, or asks for a full remeasure when shifting fails. Either way it
 * then updates the prefetch strategy, cancelling, replacing or marking urgent the queued prefetch
 * handles. It returns how much of the drag was consumed, in the caller's sign. The other kind
 * reuses the class to build a readable label for one element of a serial descriptor.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;
import collection.GrowableArray;
import collections.Lists;
import core.Unit;
import functions.Consumer;
import gestures.Orientation;
import math.Rounding;
import prefetch.PrefetchState;
import serial.GeneratedDescriptor;
import util.ItemSizes;

// Kind 0 scrolls the grid state by a drag delta; any other kind describes one element of a descriptor.
public final class DragLambda implements Consumer {
    public final int kind;
    public final Object target;

    public DragLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object accept(final Object firstArg) {
        switch (kind) {
            case 0 -> {
                final ScreenState state = (ScreenState) target;
                // The argument is negated, so delta uses the state's sign: a negative value is
                // checked against canScrollForward and a positive one against canScrollBackward.
                final var delta = -(Float) firstArg;
                final LazyGridItemMeasurer m = state.prefetchMeasurer;
                final PrefetchStrategy so = state.prefetchStrategy;
                final var prefetchEnabled = state.prefetchingEnabled;
                float remainingScroll = delta;
                // At an edge nothing is consumed: remainingScroll stays 0, so the method returns 0
                // without touching pendingScroll or the prefetch state.
                if ((delta < 0.0f && !state.canScrollForward()) || (delta > 0.0f && !state.canScrollBackward())) {
                    remainingScroll = 0.0f;
                } else {
                    // An earlier drag may leave at most half a pixel pending; that sub-pixel
                    // remainder carries over and is folded into this delta on the next line.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll");
                    }
                    state.pendingScroll += delta;
                    final var g1 = state.pendingScroll;
                    // Only more than half a pixel is worth applying. For example, 0.3 pending plus
                    // a delta of 0.1 gives 0.4, which skips all layout and prefetch work and stays
                    // pending for the next drag.
                    if (Math.abs(g1) > 0.5f) {
                        // Rounded to the nearest int for the shift, so -12.6 becomes -13; whatever
                        // the calls below leave in pendingScroll is settled at the end.
                        final var deltaInt = Rounding.roundToInt(g1);
                        final var currentPos = (LazyMeasuredItem) state.measureResult.getValue();
                        // shiftedBy returns null when the current result cannot simply be moved by
                        // this amount; its second argument is true until lookahead is done.
                        LazyMeasuredItem effectivePos = currentPos.shiftedBy(deltaInt, !state.lookaheadDone);
                        if (effectivePos != null) {
                            // When an approach result exists it must shift as well; if it cannot,
                            // effectivePos is cleared so the slow path remeasures instead of
                            // leaving the two results out of step.
                            LazyMeasuredItem current = state.approachResult;
                            if (current != null) {
                                current = current.shiftedBy(deltaInt, true);
                                if (current != null) {
                                    state.approachResult = current;
                                } else {
                                    effectivePos = null;
                                }
                            }
                        }
                        // Fast path: install the shifted result and write Unit to the trigger cell
                        // so that code reading it runs again.
                        if (effectivePos != null) {
                            state.applyResult(effectivePos, state.lookaheadDone, true);
                            state.remeasureTrigger.setValue(Unit.INSTANCE);
                            // The amount that the calls above removed from pendingScroll; its sign
                            // chooses the prefetch direction and its size drives the urgency test.
                            final var unconsumedPx = g1 - state.pendingScroll;
                            if (prefetchEnabled) {
                                final GrowableArray nDataOrig = so.handles;
                                final List list = effectivePos.visibleItems();
                                if (!list.isEmpty()) {
                                    // A negative amount counts as moving toward later items. This
                                    // flag chooses the direction for both index helpers and for
                                    // the urgency test below.
                                    final boolean positive = unconsumedPx < 0.0f;
                                    final var iVar = PrefetchStrategy.lineIndexToPrefetch(effectivePos, positive);
                                    final var iFVar = PrefetchStrategy.itemIndexToPrefetch(effectivePos, positive);
                                    // Nothing is scheduled unless the target item index lies in 0
                                    // to totalItemsCount minus 1, so index 40 of 40 items is
                                    // skipped.
                                    if (iFVar >= 0 && iFVar < effectivePos.totalItemsCount()) {
                                        // Requests are rebuilt only when the target line changes
                                        // and is non-negative; later drags toward the same line
                                        // keep the existing handles.
                                        if (iVar != so.lineIndex && iVar >= 0) {
                                            // On a change of direction each old handle is
                                            // cancelled before the list is cleared. In the same
                                            // direction the handles are only dropped from the
                                            // list, not cancelled.
                                            if (so.scrollingForward != positive) {
                                                final int nSize = nDataOrig.size;
                                                for (int i = 0; i < nSize; ++i) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[i];
                                                    nTask.cancel();
                                                }
                                            }
                                            so.scrollingForward = positive;
                                            so.lineIndex = iVar;
                                            nDataOrig.clear();
                                            final ArrayList indices = m.lineRequests(iVar);
                                            // Appends the measurer's requests for the new line to
                                            // the list, which is empty at this point.
                                            nDataOrig.addAll(nDataOrig.size, indices);
                                        }
                                        // Every queued handle is marked urgent when the distance
                                        // worked out from an edge item is smaller than this step's
                                        // movement.
                                        if (positive) {
                                            final GridItemInfo firstItem = Lists.first(effectivePos.visibleItems());
                                            // size() packs two ints into a long; a vertical grid
                                            // takes the low 32 bits, any other orientation takes
                                            // the high 32 bits.
                                            final var u1 = (int) (effectivePos.orientation() == Orientation.Vertical ? firstItem.size() & 0xffffffffL : firstItem.size() >> 32);
                                            final int iJ = effectivePos.mainAxisSpacing();
                                            final var u2 = ItemSizes.mainAxisSize(firstItem, effectivePos.orientation());
                                            // Example: u1 of 100, spacing of 8, a main-axis size
                                            // of 200 and a viewport end of 300 give 8; a step of
                                            // -20 makes 8 < 20, so every handle becomes urgent.
                                            final var rawOffset = u1 + iJ + (int) u2 - effectivePos.viewportEndOffset();
                                            if (rawOffset < -unconsumedPx) {
                                                final int nSize = nDataOrig.size;
                                                for (int i = 0; i < nSize; ++i) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[i];
                                                    nTask.markUrgent();
                                                }
                                            }
                                        } else {
                                            final GridItemInfo lastItem = Lists.last(effectivePos.visibleItems());
                                            final var u1 = ItemSizes.mainAxisSize(lastItem, effectivePos.orientation());
                                            // The backward case uses the last visible item. A
                                            // viewport start of 0 and a size of 120 give -120,
                                            // which is below any non-negative step, so the handles
                                            // are marked urgent.
                                            final var rawOffset = effectivePos.viewportStartOffset() - (int) u1;
                                            if (rawOffset < unconsumedPx) {
                                                final int nSize = nDataOrig.size;
                                                for (int i = 0; i < nSize; ++i) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[i];
                                                    nTask.markUrgent();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Stores this step's movement on the strategy whenever prefetching
                                // is enabled, even when no request was scheduled.
                                so.previousDelta = unconsumedPx;
                            }
                        } else {
                            // Slow path: if a remeasurement handle exists it is forced to run. The
                            // prefetch logic then mirrors the fast path but reads the state's
                            // current layoutInfo.
                            final var current = state.remeasurement;
                            if (current != null) {
                                current.forceRemeasure();
                            }
                            final var unconsumedPx = g1 - state.pendingScroll;
                            final LazyGridLayoutInfo cleanMeasuredPos = state.layoutInfo();
                            if (prefetchEnabled) {
                                final GrowableArray nDataOrig = so.handles;
                                final List processedItem = cleanMeasuredPos.visibleItems();
                                if (!processedItem.isEmpty()) {
                                    final boolean positive = unconsumedPx < 0.0f;
                                    final var i = PrefetchStrategy.lineIndexToPrefetch(cleanMeasuredPos, positive);
                                    final var i2 = PrefetchStrategy.itemIndexToPrefetch(cleanMeasuredPos, positive);
                                    if (i2 >= 0 && i2 < cleanMeasuredPos.totalItemsCount()) {
                                        if (i != so.lineIndex && i >= 0) {
                                            if (so.scrollingForward != positive) {
                                                final int nSize = nDataOrig.size;
                                                for (int k = 0; k < nSize; ++k) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[k];
                                                    nTask.cancel();
                                                }
                                            }
                                            so.scrollingForward = positive;
                                            so.lineIndex = i;
                                            nDataOrig.clear();
                                            final ArrayList indices = m.lineRequests(i);
                                            nDataOrig.addAll(nDataOrig.size, indices);
                                        }
                                        if (positive) {
                                            final GridItemInfo firstItem = Lists.first(cleanMeasuredPos.visibleItems());
                                            final var u1 = (int) (cleanMeasuredPos.orientation() == Orientation.Vertical ? firstItem.size() & 0xffffffffL : firstItem.size() >> 32);
                                            final var u2 = cleanMeasuredPos.mainAxisSpacing();
                                            final var u3 = ItemSizes.mainAxisSize(firstItem, cleanMeasuredPos.orientation());
                                            final var rawOffset = u1 + u2 + (int) u3 - cleanMeasuredPos.viewportEndOffset();
                                            if (rawOffset < -unconsumedPx) {
                                                final int nSize = nDataOrig.size;
                                                for (int k = 0; k < nSize; ++k) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[k];
                                                    nTask.markUrgent();
                                                }
                                            }
                                        } else {
                                            final GridItemInfo lastItem = Lists.last(cleanMeasuredPos.visibleItems());
                                            final var u1 = ItemSizes.mainAxisSize(lastItem, cleanMeasuredPos.orientation());
                                            final var rawOffset = cleanMeasuredPos.viewportStartOffset() - (int) u1;
                                            if (rawOffset < unconsumedPx) {
                                                final int nSize = nDataOrig.size;
                                                for (int k = 0; k < nSize; ++k) {
                                                    final PrefetchState.Handle nTask = (PrefetchState.Handle) nDataOrig.content[k];
                                                    nTask.markUrgent();
                                                }
                                            }
                                        }
                                    }
                                }
                                so.previousDelta = unconsumedPx;
                            }
                        }
                    }
                    // If more than half a pixel is still pending, that part was not consumed: it
                    // is taken off the result and reset to 0. Example: a delta of -30 with -10
                    // left gives a remainingScroll of -20. A smaller remainder stays pending for
                    // the next drag.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        remainingScroll = delta - state.pendingScroll;
                        state.pendingScroll = 0.0f;
                    }
                }
                // Negated back to the caller's sign: a drag of 30 that is fully consumed returns
                // 30, and a drag at an edge returns 0.
                return -remainingScroll;
            }
            default -> {
                final GeneratedDescriptor desc = (GeneratedDescriptor) target;
                final int index = (Integer) firstArg;
                // Produces the element name, a colon and a space, then the element's serial name;
                // an index outside elementNames throws ArrayIndexOutOfBoundsException.
                return desc.elementNames[index] + ": " + desc.elementDescriptor(index).serialName();
            }
        }
    }
}
