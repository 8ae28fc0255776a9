/*
 * Supplier whose behaviour is picked by the variant given at construction. With variant 0, source
 * must be an OnboardingFragment, and get() resolves a LayoutProvider from the dependency module,
 * passing the fragment's onboardingContext as the only argument. With any other variant, source
 * must be a LazyLayoutItemAnimator: get() requests layout on its node j when that node is set, and
 * returns Unit.
 */
package app.onboarding;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import com.allevan.lorroren.onboarding.OnboardingContext;
import app.core.ConsoleLogger;
import dependencies.AppDependencies;
import functions.Supplier;
import inject.Container;
import inject.Module;
import layouts.LayoutProvider;
import lang.Unit;
import nodes.LayoutRequester;
import params.ArgsHolder;
import runtime.Injector;
import runtime.Intrinsics;

import java.util.Arrays;

public final class OnboardingSupplier implements Supplier {
    /**
     * Decides how source is cast in get(). A source of the wrong type for the variant fails with
     * ClassCastException.
     */
    public final int variant;
    public final Object source;

    public OnboardingSupplier(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    /**
     * Reads onboardingContext from the fragment at call time, so variant 0 must be used only after
     * the fragment has set it. Otherwise the uninitialized-property exception path is taken.
     */
    private final LayoutProvider invoke() {
        Module module = AppDependencies.getModule();
        OnboardingContext onboardingContext = ((OnboardingFragment) this.source).onboardingContext;
        if (onboardingContext != null) {
            return (LayoutProvider) ConsoleLogger.resolveTypeOrThrow(((Container) module).resolve(Injector.INSTANCE.kClassOf(LayoutProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[]{onboardingContext}, 1))));
        }
        Intrinsics.throwUninitializedPropertyAccessException("onboardingContext");
        throw null;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        Object obj = this.source;
        switch (i) {
            case 0:
                return invoke();
            default:
                LazyLayoutItemAnimator.a_2 node = ((LazyLayoutItemAnimator) obj).j;
                if (node != null) {
                    LayoutRequester.request(node);
                }
                return Unit.INSTANCE;
        }
    }
}
