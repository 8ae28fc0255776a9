/*
 * Records four float edge values on a c2_2 holder's s2_2 state: it stores start, top, end and
 * bottom in that order, each wrapped in w2.f_2 under its own name.
 */
package app.layout;

import app.ui.c2_2;
import app.ui.s2_2;

public final class EdgeInsetsApplier implements wr.l_2 {
	public final float start;
	public final float top;
	public final float end;
	public final float bottom;

	public EdgeInsetsApplier(float start, float top, float end, float bottom) {
		this.start = start;
		this.top = top;
		this.end = end;
		this.bottom = bottom;
	}

	@Override
	public final Object i(Object obj) {
		c2_2 stateHolder = (c2_2) obj;
		// getClass() throws NullPointerException on a null holder, so nothing is stored in that
		// case.
		stateHolder.getClass();
		s2_2 viewState = stateHolder.a;
		viewState.b(new w2.f_2(this.start), "start");
		viewState.b(new w2.f_2(this.top), "top");
		viewState.b(new w2.f_2(this.end), "end");
		viewState.b(new w2.f_2(this.bottom), "bottom");
		return ir.e0_2.a;
	}
}
