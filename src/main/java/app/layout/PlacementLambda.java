/*
 * Places a t_2 within a width by height area. It packs the space left over around the t_2 into a
 * w2.k_2, asks the node's H for an offset using the layout direction from measureScope, and places
 * the t_2 through t_2.a_2.g.
 */
package app.layout;

import androidx.compose.ui.layout.t_2;

public final class PlacementLambda implements wr.l_2 {
	public final b0.u1_2 node;
	public final int width;
	public final t_2 placeable;
	public final int height;
	public final androidx.compose.ui.layout.p_2 measureScope;

	public PlacementLambda(b0.u1_2 node, int width, t_2 placeable, int height, androidx.compose.ui.layout.p_2 measureScope) {
		this.node = node;
		this.width = width;
		this.placeable = placeable;
		this.height = height;
		this.measureScope = measureScope;
	}

	@Override
	public final Object i(Object obj) {
		t_2.a_2 scope = (t_2.a_2) obj;
		wr.p_2 alignment = this.node.H;
		t_2 placeable = this.placeable;
		// remaining space: width in the high 32 bits, height in the low 32 bits
		long space = (long) (this.width - placeable.s) << 32 | this.height - placeable.t & 0xffffffffL;
		// H must return a w2.i, because the result is cast to it; that object's a field is the
		// packed offset passed on to g.
		long offset = ((w2.i) alignment.o(new w2.k_2(space), this.measureScope.getLayoutDirection())).a;
		t_2.a_2.g(scope, placeable, offset);
		return ir.e0_2.a;
	}
}
