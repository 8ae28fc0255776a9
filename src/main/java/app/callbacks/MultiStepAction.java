/*
 * Callback dispatching on its branch number. Branch 0 runs a wrapped function on a state record
 * and adds the result's id to ListenerRegistry state, branch 1 hands the argument and receiver to
 * a layout helper, branch 2 sets new text on a text node and resets its cached paragraph layout,
 * and any other branch loads time slots through a schedule DAO. Branch 2 updates or creates the
 * node's substitution and always ends by invalidating measurements and layout and requesting a new
 * layout.
 */
package app.callbacks;

import androidx.compose.foundation.text.modifiers.b_2;
import androidx.compose.ui.layout.t_2;
import app.adapters.ParagraphLayoutCache;
import app.schedule.dao.TimedScheduleItemDaoImpl;
import app.ui.bind.Spannable2;
import app.ui.bind.TextStyle;
import collections.EmptyLists;
import containers.ActionEvent;
import core.Unit;
import fonts.TextDelegate;
import functions.Consumer;
import internal.Intrinsics;
import nodes.LayoutRequester;
import nodes.LayoutUtils;

public final class MultiStepAction implements Consumer {
    public final int branch;
    public final Object receiver;

    public MultiStepAction(Object receiver, int branch) {
        this.branch = branch;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        Object receiver = this.receiver;
        switch (branch) {
            case 0: {
                Consumer consumer = (Consumer) receiver;
                // The wrapped function's result is both recorded and returned; the registry state
                // is read, extended with its id and written back under the registry lock.
                TransferTables invoke = (TransferTables) consumer.invoke((StateRecord) value);
                synchronized (ListenerRegistry.lock) {
                    ListenerRegistry.state = ListenerRegistry.state.with(invoke.getId());
                    Unit unit = Unit.INSTANCE;
                }
                return invoke;
            }
            case 1: {
                t_2 layout = (t_2) receiver;
                t_2.a_2.h((t_2.a_2) value, layout, 0, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                b_2 node = (b_2) receiver;
                Spannable2 text = (Spannable2) value;
                EmptyLists empty = EmptyLists.INSTANCE;
                b_2.a_2 substitution = node.W;
                if (substitution != null) {
                    // Equal text leaves the substitution and cache untouched, though layout is
                    // still invalidated below.
                    if (!Intrinsics.areEqual(text, substitution.b)) {
                        substitution.b = text;
                        ParagraphLayoutCache cache = substitution.d;
                        // Without a cache only the substitution's text is replaced.
                        if (cache != null) {
                            TextStyle textStyle = node.H;
                            TextDelegate.TextDelegateBuilder textDelegateBuilder = node.I;
                            int overflow = node.K;
                            boolean softWrap = node.L;
                            int maxLines = node.M;
                            int minLines = node.N;
                            cache.text = text;
                            boolean sameLayout = textStyle.hasSameLayout(cache.style);
                            cache.style = textStyle;
                            // A style change that affects layout drops the cached measurements.
                            if (!sameLayout) {
                                // Example: flags of 1 become 4 here when the style changes layout,
                                // and 18 after the shift-and-or below; an unchanged layout gives
                                // 6.
                                cache.flags <<= 2;
                                cache.layout = null;
                                cache.paragraph = null;
                                cache.cachedWidth = -1;
                                cache.cachedHeight = -1;
                            }
                            cache.fontResolver = textDelegateBuilder;
                            cache.overflow = overflow;
                            cache.softWrap = softWrap;
                            cache.maxLines = maxLines;
                            cache.minLines = minLines;
                            cache.placeholders = empty;
                            // This reset runs whatever the style check found, so any text change
                            // clears the cached layout, paragraph and sizes.
                            cache.flags = cache.flags << 2 | 2L;
                            cache.layout = null;
                            cache.paragraph = null;
                            cache.cachedWidth = -1;
                            cache.cachedHeight = -1;
                        }
                    }
                } else {
                    // First text for the node: a new substitution gets a cache built from the
                    // node's current text settings and an empty placeholder list, configured
                    // before it is attached.
                    b_2.a_2 created = new b_2.a_2(node.G, text);
                    ParagraphLayoutCache cache = new ParagraphLayoutCache(text, node.H, node.I, node.K, node.L, node.M, node.N, empty);
                    cache.configure(node.J1().j);
                    created.d = cache;
                    node.W = created;
                }
                LayoutUtils.layoutNodeOf(node).invalidateMeasurements();
                LayoutUtils.layoutNodeOf(node).invalidateLayout();
                LayoutRequester.request(node);
                // This branch returns TRUE in every case.
                return Boolean.TRUE;
            }
            default: {
                ((TimedScheduleItemDaoImpl) receiver).loadTimeSlots((ActionEvent) value);
                return Unit.INSTANCE;
            }
        }
    }
}
