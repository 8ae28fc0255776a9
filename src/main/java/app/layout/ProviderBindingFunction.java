/*
 * A two-argument callback whose kind picks one of two branches. Kind 0 maps a size and a direction
 * to a rounded position. Any other kind builds a DatabaseActivityRepository from an ActivitySource
 * obtained through the kq.c_2 argument.
 */
package app.layout;

import activity.repository.DatabaseActivityRepository;
import activity.source.ActivitySource;
import java.util.Arrays;

public final class ProviderBindingFunction implements wr.p_2 {

    public final int switching_field;

    @Override
    public final Object o(Object arg0, Object arg1) {
        switch (switching_field) {
            case 0: {
                final int size = (Integer) arg0;
                final w2.l_2 direction = (w2.l_2) arg1;
                final float bias = -1.0f;
                // Bias -1 gives 0 for Ltr and the full size for any other direction; for example,
                // 30 gives 0 or 30.
                return Math.round((1 + (direction == w2.l_2.Ltr ? bias : bias * -1)) * (size / 2.0f));
            }
            default: {
                final kq.c_2 bindProvider = (kq.c_2) arg0;
                final Object kClassRef = bindProvider.a(xr.f0_2.a.b(ActivitySource.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0)));
                final ActivitySource source = (ActivitySource) e5.a_2.h(kClassRef);
                final ev.c_2 dispatchers = xu.s0_2.a;
                return new DatabaseActivityRepository(source, ev.b_2.u);
            }
        }
    }

    public ProviderBindingFunction(final int kind) {
        super();
        this.switching_field = kind;
    }
}
