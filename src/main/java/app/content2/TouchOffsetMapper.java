/*
 * Two small mappers in one class, chosen by kind. Kind 0 accepts a MotionEvent and does nothing
 * with it. Any other kind turns a PointerOffset into a packed geometry Offset.
 */
package app.content2;

import android.view.MotionEvent;

import base.Unit;

import functions.Consumer;

import geometry.Offset;

import internal.Intrinsics;

import ui.binding.PointerOffset;

public final class TouchOffsetMapper implements Consumer {
    public final int kind;

    public TouchOffsetMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((MotionEvent) obj, "it");
                return Unit.INSTANCE;
            default:
                PointerOffset pointerOffset = (PointerOffset) obj;
                float f = pointerOffset.x;
                float f2 = pointerOffset.y;
                // x goes into the high 32 bits, y into the low 32 bits
                return new Offset((Float.floatToRawIntBits(f2) & 4294967295L) | ((long) Float.floatToRawIntBits(f) << 32));
        }
    }
}
