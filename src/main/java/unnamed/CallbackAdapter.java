/*
 * Adapts a one-argument callback to one of two actions, chosen by kind. Kind 0 runs the payload as
 * a wr.a_2 action. Any other kind passes the payload string to i2.e0_2.a along with the h0_2
 * argument.
 */
package unnamed;

import i2.h0_2;

import ir.e0_2;

import xr.m_2;

public final class CallbackAdapter implements wr.l_2 {
	public final int kind;
	public final Object payload;
	public CallbackAdapter(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}
	@Override public final Object i(Object semantics) {
		final int kind = this.kind;
		final Object payload = this.payload;
		switch (kind) {
			case 0: {
				final i1.b_2 it = (i1.b_2)semantics;
				// The argument is cast to i1.b_2 but otherwise not used; a value of another type
				// throws ClassCastException before the action runs.
				final wr.a_2 action = (wr.a_2)payload;
				action.a();
				return e0_2.a;
			}
			default: {
				final h0_2 $this$semantics = (h0_2)semantics;
				final String androidChrome = (String)payload;
				m_2.e($this$semantics, "$this$semantics");
				// The receiver is null-checked by m_2.e before the payload string is applied to
				// it.
				i2.e0_2.a($this$semantics, androidChrome);
				return e0_2.a;
			}
		}
	}
}
