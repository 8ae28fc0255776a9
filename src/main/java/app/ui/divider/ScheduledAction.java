/*
 * Calls DividerWithSpacing with the stored min and max, passing the first argument through. The
 * second argument is ignored, and the call returns Unit.
 */
package app.ui.divider;

import ir.Unit;

import app.compose.n_2;

import wr.Function2;

public final class ScheduledAction implements Function2 {

    public final Integer min;
    public final Integer max;
    public ScheduledAction(int id, Integer min, Integer max) {
        this.min = min;
        this.max = max;
    }

    @Override

    public final Object invoke(Object first, Object second) {
        n_2 invoke = (n_2) first;
        DividerKt.DividerWithSpacing(this.min, this.max, invoke, i8.x0_2.d(1));
        return Unit.INSTANCE;
    }
}
