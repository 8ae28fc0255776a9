/*
 * Records two float values on a holder's state: it casts the argument to c2_2 and stores
 * horizontal and vertical, each wrapped in w2.f_2, under those same names in the holder's s2_2
 * field a.
 */
package app.layout;

import app.ui.c2_2;
import app.ui.s2_2;

public final class AxisSizeApplier implements wr.l_2 {
	public final float horizontal;
	public final float vertical;

	public AxisSizeApplier(float horizontal, float vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	@Override
	public final Object i(Object obj) {
		c2_2 stateHolder = (c2_2) obj;
		// getClass() throws NullPointerException on a null holder, so neither value is stored in
		// that case.
		stateHolder.getClass();
		s2_2 viewState = stateHolder.a;
		viewState.b(new w2.f_2(this.horizontal), "horizontal");
		viewState.b(new w2.f_2(this.vertical), "vertical");
		return ir.e0_2.a;
	}
}
