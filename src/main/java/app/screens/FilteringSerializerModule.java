/*
 * Supplies serializers for filtering, account widget, tab bar and color types, picked by a kind
 * set at construction. Some branches return what a companion serializer() method or the ColorScope
 * holder's config gives. The others build a SealedClassSerializer or a PolymorphicSerializer on
 * every call.
 */
package app.screens;

import com.allevan.lorroren.accountprovider.AccountProvider;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.lists.ListViewModel;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.lorroren.widgets.initializer.AccountProfileWidgetParameters;

import es.KClass;

import iv.PolymorphicSerializer;
import iv.SealedClassSerializer;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import wr.Function0;

import xr.Reflection;
import xr.ReflectionFactory;

public final class FilteringSerializerModule implements Function0 {
    /**
     * Values 0 to 3 have their own cases, and anything else returns the ColorScope serializer.
     */
    public final int kind;

    public FilteringSerializerModule(int kind) {
        this.kind = kind;
    }

    @Override // wr.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ListViewModel.SavedFiltering.Companion savedFilteringCompanion = ListViewModel.SavedFiltering.Companion;
                // Returns whatever the FilteringHandler.Mode companion's serializer() gives.
                // Whether that object is shared between calls is decided there.
                return FilteringHandler.Mode.Companion.serializer();
            case 1:
                ReflectionFactory classRegistry = Reflection.factory;
                // The four Result subclasses and their serializers are listed in the same order
                // (Filter, Logic, Not, Tag), so each class is paired with the serializer at its
                // index.
                KClass baseClass = classRegistry.b(FilteringPredicate.FilteringPredicateComputed.class);
                KClass filterResultClass = classRegistry.b(FilteringPredicate.Filter.Result.class);
                KClass logicResultClass = classRegistry.b(FilteringPredicate.Logic.Result.class);
                KClass notResultClass = classRegistry.b(FilteringPredicate.Not.Result.class);
                return new SealedClassSerializer("com.allevan.lorroren.filtering.FilteringPredicate.FilteringPredicateComputed", baseClass, new KClass[]{filterResultClass, logicResultClass, notResultClass, classRegistry.b(FilteringPredicate.Tag.Result.class)}, new KSerializer[]{FilteringPredicate.Filter.Result.$serializer.INSTANCE, FilteringPredicate.Logic.Result.$serializer.INSTANCE, FilteringPredicate.Not.Result.$serializer.INSTANCE, FilteringPredicate.Tag.Result.$serializer.INSTANCE}, new Annotation[0]);
            case 2:
                AccountProfileWidgetParameters.Provider.Companion providerCompanion = AccountProfileWidgetParameters.Provider.Companion;
                // The polymorphic serializer is keyed on AccountProviderSpec with no annotations,
                // so the concrete subtype is chosen at run time from the serializers module in
                // use.
                return new PolymorphicSerializer(Reflection.factory.b(AccountProvider.AccountProviderSpec.class), new Annotation[0]);
            case 3:
                TabBarData.Display.Routing.Companion routingCompanion = TabBarData.Display.Routing.Companion;
                return TabBarData.NavigationMode.Companion.serializer();
            default:
                // Reaches the serializer through the holder's current instance and its config
                // field. The result therefore reflects whichever config that instance carries at
                // call time.
                ColorScope.Companion.getClass();
                return ColorScope.Holder.instance().config.serializer;
        }
    }
}
