/*
 * No-argument supplier whose kind selects the value: 0 looks up a we.b_2 from a shared scope, 1
 * returns s_2.b, and any other kind resolves the title text style.
 */
package app.ui2;

import com.allevan.event.scheduleItem.ui.timeline.TimelineItemViewHolder;
import com.allevan.lorroren.textstyle.subsystem.TextStyleDefinition;
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver;

import ir.e0_2;

import java.util.Arrays;

import nv.s_2;

import xr.f0_2;

public final class ScheduleDependencyProvider implements wr.a_2 {
    public final int kind;

    public ScheduleDependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    gq.a_2 scope = fq.a_2.h();
                    Object[] args = new Object[0];
                    e0_2 unit = e0_2.a;
                    es.c_2 type = f0_2.a.b(we.b_2.class);
                    // An empty argument array is wrapped, so the lookup receives no parameters.
                    iq.a_2 parameters = new iq.a_2(Arrays.copyOf(args, 0));
                    return (we.b_2) e5.a_2.h(((gq.b_2) scope).a(type, unit, parameters));
                }
            case 1:
                return s_2.b;
            default:
                {
                    TextStyleResolver resolver = gi.a_2.c.d.d;
                    // Resolves the style named "title" with kind headlineM and returns only its
                    // textStyle.
                    return resolver.resolve("title", TextStyleDefinition.Kind.headlineM).textStyle;
                }
        }
    }

    /**
     * This constructor fixes kind 2, so a() returns the title text style.
     */
    public ScheduleDependencyProvider(TimelineItemViewHolder timelineItemViewHolder) {
        kind = 2;
    }
}
