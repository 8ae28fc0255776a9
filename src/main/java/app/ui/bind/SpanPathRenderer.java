/*
 * Adds the selection outline of a text range to the canvas path canvas.a. The start and end fixed
 * at construction are mapped through info.a to offsets in the text, and the layout fills a Path
 * for that range. The path is then shifted down by the layout's offset g and by info.f.
 */
package app.ui.bind;

import android.graphics.Matrix;
import android.graphics.Path;

import app.ui.bind.s_2;

public final class SpanPathRenderer implements wr.l_2 {
    public final j1.k_2 canvas;
    public final int end;
    public final int start;

    public SpanPathRenderer(j1.k_2 canvas, int start, int end) {
        this.canvas = canvas;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object i(Object p) {
        s_2 info = (s_2) p;
        l2.a_2 text = info.a;
        int startOffset = info.a(this.start);
        int endOffset = info.a(this.end);
        CharSequence charSequence = text.e;
        // The offsets must satisfy 0 <= start <= end <= text length; a range that breaks this is
        // reported through q2.a_2.a with both offsets and the length.
        if (startOffset < 0 || startOffset > endOffset || endOffset > charSequence.length()) {
            q2.a_2.a("start(" + startOffset + ") or end(" + endOffset + ") is out of range [0.." + charSequence.length() + "], or start > end!");
        }
        Path path = new Path();
        m2.q_2 textLayout = text.d;
        textLayout.e.getSelectionPath(startOffset, endOffset, path);
        int offset = textLayout.g;
        if (offset != 0 && !path.isEmpty()) {
            path.offset(0.0f, (float) offset);
        }
        float f = info.f;
        // x in the high 32 bits, y in the low 32 bits
        long packedOffset = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(f)));
        // With x = 0 and, for example, f = 12.5, the packed value unpacks to a translation of (0,
        // 12.5), so only a vertical shift is applied.
        Matrix matrix = new Matrix();
        matrix.setTranslate(Float.intBitsToFloat((int) (packedOffset >> 32)), Float.intBitsToFloat((int) (packedOffset & 4294967295L)));
        path.transform(matrix);
        long contentSize = 0;
        // A zero contentSize unpacks to 0.0f for both coordinates, so the path is added with no
        // further offset.
        this.canvas.a.addPath(path, Float.intBitsToFloat((int) (contentSize & 4294967295L)), Float.intBitsToFloat((int) (contentSize >> 32)));
        return ir.e0_2.a;
    }
}
