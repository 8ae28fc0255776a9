package app.binding;

import com.allevan.event.performers.MyPerformersCounter;
import com.allevan.ticketing.providers.ProviderInfo;
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import kotlinx.serialization.json.JsonElement;

import app.bindings.BindingScope;
import app.bindings.ScopedRef;
import app.container.ScopedContainer;
import app.eventdatabase.EventDatabase;
import app.favorites.FavoritesFilter;
import app.injection.Injection;
import app.lookup.LookupResults;
import onboarding.MainActionCardPage;
import app.parameters.ArgsHolder;
import app.ticketing.TicketingProviders;
import app.drareno.DrareNoViewModel;
import app.userstate.UserStateStore;

import xu.s0_2;

public final class FeatureBinder implements Function2 {
    public final int kind;

    public FeatureBinder(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments are cast before the switch, so every kind requires a BindingScope and an
        // ArgsHolder.
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCounter");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                KClass databaseClass = xr.f0_2.a.b(EventDatabase.class);
                Object[] args = new Object[0];
                Unit unit = Unit.INSTANCE;
                // The JSON element must sit at args index 0. It is evaluated first, so empty args
                // throw ArrayIndexOutOfBoundsException before any lookup runs.
                return new MyPerformersCounter((JsonElement) argsHolder.values[0], (FavoritesFilter) LookupResults.unwrap(bindingScope.resolve(xr.f0_2.a.b(FavoritesFilter.class), "MyPerformers", new ArgsHolder(new Object[0]))), (EventDatabase) LookupResults.unwrap(bindingScope.resolve(databaseClass, unit, new ArgsHolder(args))));
            case 1:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(argsHolder, "params");
                // TicketingProviders comes from the global container, not from bindingScope. The
                // provider is then picked by the ProviderInfo at args index 0.
                return new DrareNoViewModel(((TicketingProviders) LookupResults.unwrap(((ScopedContainer) Injection.container()).resolve(xr.f0_2.a.b(TicketingProviders.class), Unit.INSTANCE, new ArgsHolder(new Object[0])))).providerFor((ProviderInfo) argsHolder.values[0]), s0_2.a);
            case 2:
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new MainActionCardPage();
            default:
                // Every kind above 2 lands here.
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsHolder, "it");
                return new CalrerelTicketsCondition(new ScopedRef(xr.f0_2.a.b(UserStateStore.class), bindingScope, Unit.INSTANCE));
        }
    }
}
