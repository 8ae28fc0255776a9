/*
 * A Function0 that reads a value chosen by kind: 0 returns the current value of a
 * FilteringHandlerImpl's filterState, and any other kind takes a Function0 out of a u1_2 holder,
 * calls it and returns the result cast to d0_2.
 */
package app.filtering.providers;

import av.x0_2;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import app.ui.lambdas.d0_2;

import app.compose.u1_2;

import wr.Function0;

public final class FilterSelectorProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FilterSelectorProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                return (x0_2) ((FilteringHandlerImpl) obj).filterState.getValue();
            default:
                return (d0_2) ((Function0) ((u1_2) obj).getValue()).invoke();
        }
    }
}
