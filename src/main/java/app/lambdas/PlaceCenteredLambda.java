package app.lambdas;

import androidx.compose.ui.layout.t_2;

import math.MathUtils;

public final class PlaceCenteredLambda implements functions.Consumer {
    public final int width;
    public final t_2 placeable;
    public final int height;

    public PlaceCenteredLambda(int width, int height, t_2 placeable) {
        this.width = width;
        this.placeable = placeable;
        this.height = height;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        t_2.a_2 scope = (t_2.a_2) obj;
        t_2 placeable = this.placeable;
        // Centers by offsetting half the leftover space on each axis. For example, a box 100 wide
        // with a child 40 wide gives an x of 30. A child larger than the box gets a negative
        // offset.
        t_2.a_2.f(scope, placeable, MathUtils.roundToInt((this.width - placeable.s) / 2.0f), MathUtils.roundToInt((this.height - placeable.t) / 2.0f));
        return common.Unit.INSTANCE;
    }
}
