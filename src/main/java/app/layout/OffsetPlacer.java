/*
 * Holds a t_2 and fixed x and y values; when invoked with a t_2.a_2 scope it passes all three to
 * t_2.a_2.f, using the same coordinates every time.
 */
package app.layout;

import androidx.compose.ui.layout.t_2;

public final class OffsetPlacer implements wr.l_2 {
	public final t_2 placeable;
	public final int x;
	public final int y;

	public OffsetPlacer(int x, int y, t_2 placeable) {
		this.placeable = placeable;
		this.x = x;
		this.y = y;
	}

	@Override
	public final Object i(Object obj) {
		t_2.a_2 scope = (t_2.a_2) obj;
		t_2.a_2.f(scope, this.placeable, this.x, this.y);
		return ir.e0_2.a;
	}
}
