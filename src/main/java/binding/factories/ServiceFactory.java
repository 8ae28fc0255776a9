/*
 * Creates a ServiceComponent on each get() call from the info provider's value and the f_2 held in
 * the holder.
 */
package binding.factories;

import a7.y_2;

import hr.a_2;

import mr.f_2;

import oc.b_2;

public final class ServiceFactory implements qc.b_2 {
    public final a_2<b_2> infoProvider;
    public final y_2 holder;

    public ServiceFactory(
        y_2 holder,
        qc.c_2 infoProvider
    ) {
        this.infoProvider = infoProvider;
        this.holder       = holder;
    }

    @Override
    public final Object get() {
        // holder.t is read when get() runs, not when the factory is built.
        return new ServiceComponent(
            infoProvider.get(),
            (f_2) holder.t
        );
    }
}
