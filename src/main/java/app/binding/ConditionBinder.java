/*
 * Builds one of several conditions or features from a binding scope, choosing the branch by the
 * kind fixed at construction. Each scope-based branch first checks both arguments for null. Kinds
 * 0 and 1 then resolve a dependency from the scope straight away, while kind 3 and the default
 * give the new condition a ScopedRef over the scope. Kind 2 works on different argument types and
 * only reads a field of its second argument.
 */
package app.binding;

import com.allevan.event.performers.conditions.IsInMyPerformersCondition;
import com.allevan.lorroren.onboarding.pages.SinceLastPageCompletionCondition;
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition;
import com.allevan.ticketing.drareno.DrareNoFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.bindings.BindingScope;
import app.bindings.ScopedRef;
import app.favorites.FavoritesFilter;
import app.lookup.LookupResults;
import app.parameters.ArgsHolder;
import app.ticketing.TicketingProviders;
import app.userstate.UserStateStore;

/**
 * Binding factory chosen by kind. 0 gives the performers-favorites condition, 1 the tickets-scan
 * feature, 2 a saved value, 3 the since-last-page condition, and anything else the Calrerel login
 * condition.
 */
public final class ConditionBinder implements Function2 {
    /**
     * This is the only state, so one instance always takes the same branch, and any value other
     * than 0 to 3 falls to the default.
     */
    public final int kind;

    public ConditionBinder(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder argsHolder = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                // MyPerformers is passed as resolve's second argument where other lookups pass
                // Unit.INSTANCE, which singles out that FavoritesFilter binding; the result goes
                // through LookupResults.unwrap before the cast.
                return new IsInMyPerformersCondition((FavoritesFilter) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(FavoritesFilter.class), "MyPerformers", new ArgsHolder(new Object[0]))));
            case 1:
                BindingScope bindingScope2 = (BindingScope) obj;
                ArgsHolder argsHolder2 = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(argsHolder2, "it");
                return new DrareNoFeature((TicketingProviders) LookupResults.unwrap(bindingScope2.resolve(xr.f0_2.a.b(TicketingProviders.class), Unit.INSTANCE, new ArgsHolder(new Object[0]))));
            case 2:
                z0.o_2 saverScope = (z0.o_2) obj;
                // This branch makes no null checks: both arguments are only cast, so a wrong
                // argument type fails with ClassCastException.
                return ((v2.a_2) obj2).a;
            case 3:
                BindingScope bindingScope3 = (BindingScope) obj;
                ArgsHolder argsHolder3 = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope3, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder3, "it");
                // No resolve call is made in this branch; UserStateStore's class key, the scope
                // and Unit.INSTANCE are handed to a ScopedRef, as in the default branch.
                return new SinceLastPageCompletionCondition(new ScopedRef(xr.f0_2.a.b(UserStateStore.class), bindingScope3, Unit.INSTANCE));
            default:
                BindingScope bindingScope4 = (BindingScope) obj;
                ArgsHolder argsHolder4 = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope4, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder4, "it");
                return new CalrerelLoggedInCondition(new ScopedRef(xr.f0_2.a.b(UserStateStore.class), bindingScope4, Unit.INSTANCE));
        }
    }
}
