/*
 * Reports, as a boxed Boolean, whether state.a.l() is still below state.d.l() on the held state;
 * equal values give false.
 */
package app.render2;

import app.render2.r1_2;

import wr.a_2;

public final class ScrollAvailability implements a_2 {
    public final r1_2 $state;

    public ScrollAvailability(r1_2 scrollState) {
        this.$state = scrollState;
    }

    @Override
    public final Object a() {
        r1_2 state = this.$state;
        return Boolean.valueOf(state.a.l() < state.d.l());
    }
}
