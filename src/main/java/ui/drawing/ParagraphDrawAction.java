package ui.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import ir.e0_2;

import app.executor.h0_2;
import app.executor.j0_2;
import app.executor.k_2;
import app.executor.m_2;

import w2.l_2;

/**
 * Draws one outline shape on a canvas at horizontal offset lineIndex, vertically centred on
 * centerY. The owner's shape is resolved for the packed position, the owner's density and a layout
 * direction: Ltr when direction is positive, otherwise Rtl, including zero. The outline is drawn
 * as a path, a rounded rectangle or a plain rectangle depending on its subtype. Any other subtype
 * throws ir.l_2.
 */
public final class ParagraphDrawAction implements wr.a_2 {
    public ParagraphDrawAction(WidgetCollectionLayoutKt owner, long position, int direction, Canvas canvas, Paint paint, int lineIndex, float centerY) {
        this.owner = owner;
        this.position = position;
        this.direction = direction;
        this.canvas = canvas;
        this.paint = paint;
        this.lineIndex = lineIndex;
        this.centerY = centerY;
    }

    @Override
    public final Object a() {
        WidgetCollectionLayoutKt owner = this.owner;
        h0_2 outline = owner.shape.a(this.position, this.direction > 0 ? l_2.Ltr : l_2.Rtl, owner.density);
        // lineIndex becomes the float x offset used by every branch below.
        float f = this.lineIndex;
        boolean z = outline instanceof h0_2.a_2;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float centerY = this.centerY;
        if (z) {
            // save and restore bracket the translation so it does not carry over into later
            // drawing on this canvas.
            canvas.save();
            j0_2 path = ((h0_2.a_2) outline).a;
            i1.c_2 bounds = path.getBounds();
            // Subtracting half the path height centres it on centerY: with bounds from 0 to 10 and
            // centerY 20, the path shifts down by 15.
            canvas.translate(f, centerY - ((bounds.d - bounds.b) / 2.0f));
            if (path instanceof k_2) {
                canvas.drawPath(((k_2) path).a, paint);
                canvas.restore();
            } else {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
        } else if (outline instanceof h0_2.c_2) {
            i1.d_2 roundRect = ((h0_2.c_2) outline).a;
            // When i1.e_2.c is false, the round rect is converted to a path and drawn like the
            // path case; otherwise it is drawn directly with a single radius.
            if (!i1.e_2.c(roundRect)) {
                k_2 roundedPath = m_2.a();
                j0_2.l(roundedPath, roundRect);
                canvas.save();
                canvas.translate(f, centerY - (roundRect.a() / 2.0f));
                canvas.drawPath(roundedPath.a, paint);
                canvas.restore();
            } else {
                // Corner radius is stored as float bits in the high 32 bits
                float radius = Float.intBitsToFloat((int) (roundRect.e_4 >> 32));
                // The right edge is f plus direction times the width, so f 10, width 40 and
                // direction 1 span 10 to 50. Top and bottom lie half the height above and below
                // centerY.
                canvas.drawRoundRect(f, centerY - (roundRect.a() / 2.0f), (this.direction * roundRect.b()) + f, (roundRect.a() / 2.0f) + centerY, radius, radius, paint);
            }
        } else if (outline instanceof h0_2.b_2) {
            i1.c_2 rect = ((h0_2.b_2) outline).a;
            float halfHeight = (rect.d - rect.b) / 2.0f;
            // The vertical extent is centred on centerY as above; the right edge comes from
            // t.a_2.a, given the rect's c and a, the direction and f.
            canvas.drawRect(f, centerY - halfHeight, t.a_2.a(rect.c, rect.a, this.direction, f), centerY + halfHeight, paint);
        } else {
            throw new ir.l_2();
        }
        return e0_2.a;
    }

    public final WidgetCollectionLayoutKt owner;
    public final long position;
    public final int direction;
    public final Canvas canvas;
    public final Paint paint;
    public final int lineIndex;
    public final float centerY;
}
