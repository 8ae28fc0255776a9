package app.rootview;

import app.di.injection.Injector;

import com.allevan.lorroren.rootview.RootViewState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import parameters.ArgsHolder;

public final class ProviderBindings implements Function2<Injector, ArgsHolder, Object> {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        switch (this.kind) {
            case 0:
                Injector bindProvider = obj;
                ArgsHolder it = obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                RootViewState.Companion.getClass();
                // This returns the shared DEFAULT instance, so every lookup yields the same object
                // rather than a new state.
                return RootViewState.Companion.getSharedFlow();
            case 1:
                // Waits for the Compose customize lambdas (z0.o_2, v2.i, not identified): kind 1, merged here
                // by R8, is no binding factory, and nothing builds this class with kind 1.
                // z0.o_2 $this$customize = (z0.o_2) obj;
                // return ((v2.i) obj2).a;
            default:
                // Waits for nothing that can be built: this kind, merged here by R8, is no binding factory but
                // the Compose compiler's restart lambda of the draft badge composable (SpacerComposable, built in
                // Kotlin, whose compiler makes its own; the composer q0.n_2 and analytics2.DpUtils, here the
                // changed flags, exist nowhere). Only kind 0 is built (RootViewAssembly).
                // q0.n_2 composer = (q0.n_2) obj;
                // ((Integer) obj2).getClass();
                // // This draws a spacer with a size of 1 dp.
                // SpacerComposable.show(DpUtils.dp(1), composer);
                // return Unit.INSTANCE;
                throw new IllegalArgumentException("ProviderBindings kind " + this.kind + " is not in the build");
        }
    }
}
