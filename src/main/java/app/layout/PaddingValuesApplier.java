/*
 * Stores the captured b0.w0_2 as is, without wrapping, under the name "paddingValues" in the s2_2
 * state of a c2_2 holder; a null holder throws at getClass().
 */
package app.layout;

import app.ui.c2_2;

public final class PaddingValuesApplier implements wr.l_2 {
	public final b0.w0_2 paddingValues;

	public PaddingValuesApplier(b0.w0_2 paddingValues) {
		this.paddingValues = paddingValues;
	}

	@Override
	public final Object i(Object obj) {
		c2_2 stateHolder = (c2_2) obj;
		stateHolder.getClass();
		stateHolder.a.b(this.paddingValues, "paddingValues");
		return ir.e0_2.a;
	}
}
