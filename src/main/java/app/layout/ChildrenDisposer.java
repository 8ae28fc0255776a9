/*
 * Walks the captured s0.c_2 and calls m() on each of its first u entries, taken from array s and
 * cast to z1.x_2.
 */
package app.layout;

import androidx.compose.ui.layout.t_2;

public final class ChildrenDisposer implements wr.l_2 {
	public final s0.c_2 children;

	public ChildrenDisposer(s0.c_2 children) {
		this.children = children;
	}

	@Override
	public final Object i(Object obj) {
		t_2.a_2 scope = (t_2.a_2) obj;
		s0.c_2 vector = this.children;
		Object[] items = vector.s;
		int size = vector.u;
		// Only indices below u are visited, so array slots past the count are never touched; a u
		// of zero makes no calls.
		for (int index = 0; index < size; index++) {
			((z1.x_2) items[index]).m();
		}
		return ir.e0_2.a;
	}
}
