/*
 * Searches the composition's r3_2 slot table for the first group whose node, or one of whose
 * slots, is the target itself or an l3_2 whose a is the target. It then reads a result from that
 * group and slot with b_2.c. That result is combined with composition.f0() through w_2.a0. When C
 * is false or nothing matches, y_2.s comes back unchanged.
 */
package app.state2;

import app.state2.b_2;
import app.state2.h_2;
import app.state2.o_2;

import java.util.Collection;

import jr.w_2;
import jr.y_2;

import app.compose.l3_2;
import app.compose.q3_2;
import app.compose.r3_2;
import app.compose.t3_2;

import xr.c0_2;

public final class CollectedItemsSupplier implements wr.a_2 {
	public final h_2 owner;
	public final Object target;

	public CollectedItemsSupplier(h_2 owner, Object target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final Object a() {
		q0.r_2 composition = this.owner.s;
		r3_2 table = composition.c_4;
		Collection result = y_2.s;
		// When C is false the table is never read and y_2.s is returned directly.
		if (!composition.C) {
			return result;
		}
		Object target = this.target;
		o_2 location = null;
		q3_2 reader = table.g();
		// c() runs in finally, so each reader gets it even if a lookup throws, and the first
		// reader is done before the second opens.
		try {
			c0_2 group = new c0_2();
			// look for the first group whose node or one of whose slots holds the target
			search:
			while (group.s < table.t) {
				if (reader.l(group.s)) {
					Object node = reader.n(group.s);
					l3_2 nodeHolder = node instanceof l3_2 ? (l3_2) node : null;
					// Matching is by identity (==), not equals, so an equal but distinct object is
					// not found; a node match records the group with a null slot.
					if (node == target || (nodeHolder != null ? nodeHolder.a : null) == target) {
						location = new o_2(group.s, null);
						break;
					}
				}
				int index = group.s;
				int[] groups = reader.b;
				int start = t3_2.c(groups, index);
				int next = index + 1;
				// The slot range ends at the value stored at groups[next * 5 + 4], or at reader.e
				// for the last group; for example, a start of 12 and a stored value of 15 give 3
				// slots.
				int slotCount = (next < reader.c_4 ? groups[next * 5 + 4] : reader.e) - start;
				for (int slot = 0; slot < slotCount; slot++) {
					Object value = reader.h(group.s, slot);
					l3_2 valueHolder = value instanceof l3_2 ? (l3_2) value : null;
					if (value == target || (valueHolder != null ? valueHolder.a : null) == target) {
						location = new o_2(group.s, slot);
						// Leaving the labelled loop stops the whole search at the first hit:
						// groups are scanned in increasing index, and slots in order within each
						// group.
						break search;
					}
				}
				group.s++;
			}
		} finally {
			reader.c();
		}
		if (location == null) {
			return result;
		}
		int groupIndex = location.a;
		Integer slotIndex = location.b;
		// C is checked again before the second read; if it is false here, result stays y_2.s and
		// is still combined with f0().
		if (composition.C) {
			q3_2 sourceReader = table.g();
			try {
				result = b_2.c(sourceReader, groupIndex, slotIndex);
			} finally {
				sourceReader.c();
			}
		}
		return w_2.a0(composition.f0(), result);
	}
}
