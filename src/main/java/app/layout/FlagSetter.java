/*
 * With kind 0 it only requires a non-null c2_2 argument. With any other kind it passes i2.z_2.l_3
 * and Boolean.TRUE to e on an i2.h0_2 receiver.
 */
package app.layout;

import app.ui.c2_2;

public final class FlagSetter implements wr.l_2 {
	public final int kind;

	public FlagSetter(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object i(Object obj) {
		switch (this.kind) {
			case 0:
				((c2_2) obj).getClass();
				return ir.e0_2.a;
			// Any kind other than 0, including a negative one, takes this branch.
			default:
				i2.h0_2 receiver = (i2.h0_2) obj;
				receiver.e(i2.z_2.l_3, Boolean.TRUE);
				return ir.e0_2.a;
		}
	}
}
