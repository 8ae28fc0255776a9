/*
 * Draws a horizontal line of the captured thickness and color across the top of the draw surface.
 * It runs from x 0 to the surface width, with y at half the stroke so the stroke's top edge sits
 * at y 0.
 */
package app.lambdas;

public final class DrawLambda implements functions.Consumer {

    public final float thickness;
    public final long color;

    public DrawLambda(float thickness, long color) {
        this.thickness = thickness;
        this.color = color;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o) {
        drawing.DrawSurface scope = (drawing.DrawSurface) o;
        float thickness = this.thickness;
        float strokeWidth = scope.toPx(thickness);
        float strokePx = scope.toPx(thickness);
        float divisor = 2;
        // offsets pack x into the high 32 bits and y into the low 32 bits
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(strokePx / divisor) & 0xffffffffL;
        // The surface size packs width in the high 32 bits, so shifting right by 32 and reading
        // those bits as a float gives the width.
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float halfStroke = scope.toPx(thickness) / divisor;
        long widthBits = Float.floatToRawIntBits(width);
        long end = Float.floatToRawIntBits(halfStroke) & 0xffffffffL | widthBits << 32;
        // Worked example: if thickness converts to 4 px, start is (0, 2) and end is (width, 2), so
        // the 4 px stroke covers y 0 to 4.
        scope.drawLine(this.color, start, end, strokeWidth);
        return common.Unit.INSTANCE;
    }
}
