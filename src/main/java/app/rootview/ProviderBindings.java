package app.rootview;

import analytics2.DpUtils;

import app.content2.SpacerComposable;

import com.allevan.lorroren.rootview.RootViewState;

import iq.ArgsHolder;

import ir.Unit;

import kq.BindingScope;

import wr.Function2;

import xr.Intrinsics;

public final class ProviderBindings implements Function2 {
    public final int kind;

    /**
     * The marker byte only tells this constructor apart from the int one. Its value is ignored,
     * and kind is taken as given.
     */
    public ProviderBindings(byte marker, int kind) {
        this.kind = kind;
    }

    // Always selects the composable branch, whatever the argument
    public ProviderBindings(int kind) {
        this.kind = 2;
    }

    @Override // wr.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                BindingScope bindProvider = (BindingScope) obj;
                ArgsHolder it = (ArgsHolder) obj2;
                Intrinsics.e(bindProvider, "$this$bindProvider");
                Intrinsics.e(it, "it");
                RootViewState.Companion.getClass();
                // This returns the shared DEFAULT instance, so every lookup yields the same object
                // rather than a new state.
                return RootViewState.DEFAULT;
            case 1:
                z0.o_2 $this$customize = (z0.o_2) obj;
                return ((v2.i) obj2).a;
            default:
                q0.n_2 composer = (q0.n_2) obj;
                ((Integer) obj2).getClass();
                // This draws a spacer with a size of 1 dp.
                SpacerComposable.show(DpUtils.dp(1), composer);
                return Unit.INSTANCE;
        }
    }
}
