/*
 * Consumer whose behaviour depends on the variant and target given at construction. Variant 0
 * treats the target as a StateOwner and reacts to a scan Result by starting two lifecycle-scoped
 * jobs. Variant 1 treats the target as a Binder and attaches it to unbound link and text spans.
 * Any other variant treats the target as a JsonTree and stores the incoming element in it.
 */
package app.screens2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import barcode.Result;

import collections.Lists;

import coroutines.Dispatchers;

import functions.Consumer;

import json.JsonTree;

import kotlinx.serialization.json.JsonElement;

import lang.Unit;

import reflect.KPropertyRef;

import runtime.Intrinsics;

import scheduling.CoroutineDispatcher;
import scheduling.IoDispatcher;

import text.Binder;
import text.Spannable;
import text.Spans;

import analytics2.CoroutineUtils;

public final class FanscanEventHandler implements Consumer {
    /**
     * Fixes how invoke interprets both target and argument; a mismatch between the two throws
     * ClassCastException in invoke.
     */
    public final int variant;
    public final Object target;

    public FanscanEventHandler(Object target, int i) {
        variant = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    StateOwner owner = (StateOwner) target;
                    Result result = (Result) argument;
                    KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
                    Intrinsics.checkNotNullParameter(result, "it");
                    // This job starts before the scanned text is read, so it runs even if getText
                    // turns out to be null and the check below throws.
                    CoroutineUtils.async(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new StateOwnerJob(owner, 8, null), 3);
                    String text = result.text;
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                    // Submission runs on IoDispatcher within the owner's lifecycleScope, so it is
                    // cancelled if the owner is destroyed before it finishes.
                    CoroutineUtils.async(scope, IoDispatcher.INSTANCE, null, new SubmitTextJob(owner, text, null), 2);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Binder binder = (Binder) target;
                    Spannable.Wrapper wrapper = (Spannable.Wrapper) argument;
                    Spannable.Span span = (Spannable.Span) wrapper.item;
                    // A Link that has no binder returns at once with a copy carrying this binder.
                    // Spans that already have a binder, and spans of other kinds, keep the
                    // original wrapper.
                    if (span instanceof Spans.Link) {
                        Spans.Link link = (Spans.Link) span;
                        if (link.binder == null) {
                            String value = link.value;
                            return Spannable.Wrapper.copy(wrapper, new Spans.Link(value, binder), 0, 14);
                        }
                    }
                    // Reached when the span is not a Link or the Link already has a binder. The
                    // wrapper is replaced only for an unbound Text, and the same value is kept.
                    if (span instanceof Spans.Text) {
                        Spans.Text textSpan = (Spans.Text) span;
                        if (textSpan.binder == null) {
                            String value = textSpan.value;
                            wrapper = Spannable.Wrapper.copy(wrapper, new Spans.Text(value, binder), 0, 14);
                        }
                    }
                    return wrapper;
                }
            default:
                {
                    JsonTree tree = (JsonTree) target;
                    JsonElement element = (JsonElement) argument;
                    Intrinsics.checkNotNullParameter(element, "node");
                    // Stores the node under the tag that Lists.last picks from tree.tags, so the
                    // tag list must be populated before a node arrives.
                    tree.putElement(Lists.last(tree.tags), element);
                    return Unit.INSTANCE;
                }
        }
    }
}
