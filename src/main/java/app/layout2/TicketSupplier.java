/*
 * Returns one of three values on demand, picked by the integer fixed at construction: the result
 * of EventPassFragment.resolveService(), the secondary content color of the default color scheme,
 * or a wrapper built around the Ticket serializer.
 */
package app.layout2;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.ticketing.providers.calrerel.DispatchedCalrerelTickets;
import com.allevan.ticketing.providers.calrerel.Ticket;

import descriptors.e_2;

public final class TicketSupplier implements wr.a_2 {
    // Picks the value returned by a().
    public final int variant;

    public TicketSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                return EventPassFragment.resolveService();
            case 1:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().content.secondary;
            // Any variant other than 0 or 1 lands here, so negative and larger numbers all get the
            // Ticket serializer wrapper, and each call constructs a new one.
            default:
                DispatchedCalrerelTickets.Companion companion = DispatchedCalrerelTickets.Companion;
                return new e_2<>(Ticket.$serializer.INSTANCE);
        }
    }
}
