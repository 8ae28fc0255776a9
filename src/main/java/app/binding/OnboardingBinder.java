/*
 * Builds a favorites view model, an onboarding condition or a provider from a binding scope, and
 * in one branch packs a saved entry into an array; the kind fixed at construction picks the
 * branch. All branches run inside one try block. Its catch passes any throwable through
 * sneakyThrow, so checked and unchecked failures leave invoke unchanged and unwrapped. This
 * includes MissingSecretException.
 */
package app.binding;

import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsTracker;
import app.bindings.BindingScope;
import app.bindings.ScopedRef;
import app.eventcontent.EventContentRepository;
import app.favorites.FavoritesFilter;
import app.lookup.LookupResults;
import app.myfavorites.MyFavoritesViewModel;
import app.navigation.Navigator;
import app.parameters.ArgsHolder;
import app.secrets.MissingSecretException;
import app.secrets.Secrets;
import app.calrerel.CalrerelProvider;
import app.userstate.UserStateStore;
import app.widgets.resolver.WidgetCollectionLookup;
import app.widgets.resolver.WidgetResolver;

import app.ui.bind.f1_2;

/**
 * Binding factory chosen by kind. 0 builds the favorites view model, 1 packs a saved entry into a
 * two-slot array, 2 builds an onboarding completion condition, and any other value builds the
 * Calrerel provider.
 */
public final class OnboardingBinder implements Function2 {
    /**
     * Read on every call to pick the branch; values other than 0, 1 and 2 all reach the provider
     * branch.
     */
    public final int kind;

    public OnboardingBinder(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 0:
                    BindingScope bindingScope = (BindingScope) obj;
                    ArgsHolder argsHolder = (ArgsHolder) obj2;
                    Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
                    Intrinsics.checkNotNullParameter(argsHolder, "it");
                    // Dependencies are resolved in this order before the view model is built.
                    EventContentRepository eventContentRepository = (EventContentRepository) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(EventContentRepository.class), Unit.INSTANCE, new ArgsHolder(new Object[0])));
                    Navigator navigator = (Navigator) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(Navigator.class), Unit.INSTANCE, new ArgsHolder(new Object[0])));
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(new Object[0])));
                    // The three FavoritesFilter lookups differ only in the string given to
                    // resolve: MySchedule, MyActivities and MyPerformers. The compiler cannot
                    // catch a swapped string, since all three share one type.
                    FavoritesFilter mySchedule = (FavoritesFilter) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(FavoritesFilter.class), "MySchedule", new ArgsHolder(new Object[0])));
                    FavoritesFilter myActivities = (FavoritesFilter) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0])));
                    FavoritesFilter myPerformers = (FavoritesFilter) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(FavoritesFilter.class), "MyPerformers", new ArgsHolder(new Object[0])));
                    WidgetResolver widgetResolver = (WidgetResolver) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(WidgetResolver.class), Unit.INSTANCE, new ArgsHolder(new Object[0])));
                    WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(WidgetCollectionLookup.class), Unit.INSTANCE, new ArgsHolder(new Object[0])));
                    // The constructor takes widgetCollectionLookup before widgetResolver, the
                    // reverse of the order they were resolved in, so argument order must follow
                    // the constructor and not the lines above.
                    return new MyFavoritesViewModel(eventContentRepository, navigator, analyticsTracker, mySchedule, myActivities, myPerformers, widgetCollectionLookup, widgetResolver);
                case 1:
                    // This branch makes no null checks. Slot 0 takes entry.a unchanged, and slot 1
                    // takes entry.b after it passes through f1_2.a with f1_2.i and the saver
                    // scope. The filled array goes to hv.d_2.a, and its result is returned.
                    Object[] saved = new Object[2];
                    z0.o_2 saverScope = (z0.o_2) obj;
                    l2.n_2.b_2 entry = (l2.n_2.b_2) obj2;
                    saved[0] = entry.a;
                    saved[1] = f1_2.a(entry.b, f1_2.i, saverScope);
                    return hv.d_2.a(saved);
                case 2:
                    BindingScope bindingScope2 = (BindingScope) obj;
                    ArgsHolder argsHolder2 = (ArgsHolder) obj2;
                    Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindCondition");
                    Intrinsics.checkNotNullParameter(argsHolder2, "it");
                    // UserStateStore is not resolved here; its class key, the scope and
                    // Unit.INSTANCE are given to a ScopedRef.
                    return new OnboardingPageCompletionCondition(new ScopedRef(xr.f0_2.a.b(UserStateStore.class), bindingScope2, Unit.INSTANCE));
                default:
                    BindingScope bindingScope3 = (BindingScope) obj;
                    ArgsHolder argsHolder3 = (ArgsHolder) obj2;
                    Intrinsics.checkNotNullParameter(bindingScope3, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(argsHolder3, "it");
                    // Secrets is resolved, its values are looked up under calrerelApi, and the
                    // result is cast to String, so a non-String entry fails the cast here.
                    String str = (String) ((Secrets) LookupResults.unwrap(bindingScope3.resolve(xr.f0_2.a.b(Secrets.class), Unit.INSTANCE, new ArgsHolder(new Object[0])))).values.get("calrerelApi");
                    // A missing calrerelApi entry throws MissingSecretException, so no provider is
                    // built without that secret.
                    if (str == null) {
                        throw new MissingSecretException("calrerelApi secret missing", null);
                    }
                    return new CalrerelProvider();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, but the throw keyword tells the compiler this path ends,
            // so invoke needs no return after the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so no ClassCastException is raised and the original
        // throwable propagates as is.
        throw (T) thrown;
    }
}
