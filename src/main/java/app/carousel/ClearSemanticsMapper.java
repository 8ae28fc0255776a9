/*
 * A single class that does two jobs, chosen by kind. Kind 0 is the empty semantics block used with
 * clearAndSetSemantics. Any other kind converts a RectBounds into a geometry Rect, copying left,
 * top, right and bottom in that order.
 */
package app.carousel;

import base.Unit;

import functions.Consumer;

import geometry.Rect;

import internal.Intrinsics;

import semantics.SemanticsPropertyReceiver;

import ui.binding.RectBounds;

public final class ClearSemanticsMapper implements Consumer {
    public final int kind;

    public ClearSemanticsMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((SemanticsPropertyReceiver) obj, "$this$clearAndSetSemantics");
                // Kind 0 sets no property, so the node ends up with no semantics at all.
                return Unit.INSTANCE;
            default:
                RectBounds rectBounds = (RectBounds) obj;
                return new Rect(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom);
        }
    }
}
