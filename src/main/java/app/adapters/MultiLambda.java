/*
 * A single function object that picks its behaviour by a variant number fixed at construction. It
 * casts the stored receiver and the argument to the types that branch expects.
 */
package app.adapters;

import androidx.compose.foundation.text.modifiers.b_2;

import app.schedule.dao.TimedScheduleItemDaoImpl;

import ir.e0_2;

import app.executor.t_2;

import java.util.List;

import app.ui.bind.p1_2;
import app.ui.bind.q1_2;
import app.ui.bind.t1_2;

import descriptors.z1_2;

public final class MultiLambda implements wr.l_2 {
    /**
     * 0 handles a text node's layout result, 1 fills a descriptor for a three-part value, and any
     * other number loads stages through the DAO.
     */
    public final int variant;
    public final Object receiver;

    public MultiLambda(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object i(Object it) {
        switch (this.variant) {
            case 0: {
                b_2 node = (b_2) this.receiver;
                List it2 = (List) it;
                q1_2 layoutResult = node.J1().n;
                q1_2 copy;
                // If the node has no cached layout, nothing is added to the caller's list and
                // false is returned; otherwise a copy is appended and true is returned.
                if (layoutResult != null) {
                    p1_2 input = layoutResult.a;
                    t_2 color;
                    // Same layout input, with the node's style recoloured by its colour producer.
                    p1_2 newInput = new p1_2(input.a,
                            t1_2.d(node.H, (color = node.R) != null ? color.a() : j1.r_2.h, 0L, 0L, 0, 0L, 16777214), input.c,
                            input.d, input.e, input.f, input.g, input.h, input.i, input.j);
                    // The copy keeps the original layoutResult.b and .c as they are; only the
                    // input is replaced.
                    copy = new q1_2(newInput, layoutResult.b, layoutResult.c);
                    it2.add(copy);
                } else {
                    copy = null;
                }
                return copy != null;
            }
            case 1: {
                z1_2 triple = (z1_2) this.receiver;
                kv.a_2 buildClassSerialDescriptor = (kv.a_2) it;
                xr.m_2.e(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
                // The elements are added in the order first, second, third, each with false for
                // the flag.
                buildClassSerialDescriptor.a("first", triple.a.getDescriptor(), false);
                buildClassSerialDescriptor.a("second", triple.b.getDescriptor(), false);
                buildClassSerialDescriptor.a("third", triple.c.getDescriptor(), false);
                return e0_2.a;
            }
            // Any variant other than 0 or 1 lands here, so the receiver must then be a
            // TimedScheduleItemDaoImpl or the cast throws.
            default:
                ((TimedScheduleItemDaoImpl) this.receiver).loadStages((r.n_2) it);
                return e0_2.a;
        }
    }
}
