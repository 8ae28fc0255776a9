/*
 * Places a captured placeable centered in a box of the captured width and height within the given
 * placement scope.
 */
package app.lambdas;

import androidx.compose.ui.layout.Placeable;

import kotlin.math.MathKt;

public final class PlaceCenteredLambda implements kotlin.jvm.functions.Function1 {
    public final int width;
    public final Placeable placeable;
    public final int height;

    public PlaceCenteredLambda(int width, int height, Placeable placeable) {
        this.width = width;
        this.placeable = placeable;
        this.height = height;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        Placeable placeable = this.placeable;
        // Each offset is half the leftover space, rounded. For example, width 100 and placeable
        // width 41 give 29.5, which rounds to 30; the offset is negative when the placeable is
        // larger than the box.
        scope.place(placeable, MathKt.roundToInt((this.width - placeable.getWidth()) / 2.0f), MathKt.roundToInt((this.height - placeable.getHeight()) / 2.0f), 0f);
        return kotlin.Unit.INSTANCE;
    }
}
