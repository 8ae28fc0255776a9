/*
 * A Function0 whose kind picks what invoke does with source: 0 builds a new filter model from a
 * FilteringHandlerImpl and passes it to n1_2.a, 1 compares the b field of an h0_2 with the input
 * held by its current layout result, and any other kind calls X with TRUE on source.
 */
package app.filtering.providers;

import av.n1_2;

import com.allevan.lorroren.filtering.FilteringHandlerImpl;

import ir.Unit;

import app.layout3.h0_2;

import app.ui.bind.p1_2;
import app.ui.bind.q1_2;

import wr.Function0;

import xr.Intrinsics;

import xu.r_2;

public final class FilterFlowProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FilterFlowProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        p1_2 layoutInput;
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                return n1_2.a(((FilteringHandlerImpl) obj).createFilterModel());
            case 1:
                h0_2 textState = (h0_2) obj;
                l2.b_2 text = textState.b;
                q1_2 layoutResult = (q1_2) textState.a.getValue();
                // With no layout result, or a result whose input is null, the comparison is
                // against null, so the answer is true only when b is itself null.
                return Boolean.valueOf(Intrinsics.areEqual(text, (layoutResult == null || (layoutInput = layoutResult.a) == null) ? null : layoutInput.a));
            default:
                ((r_2) obj).X(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
