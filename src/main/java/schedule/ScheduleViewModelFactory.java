/*
 * Builds the schedule item detail view model for a view-model binding. It resolves six
 * collaborators from the injector scope and passes them straight to the view model's constructor.
 * Each lookup passes an empty ArgsHolder. FavoritesFilter is resolved under the "MySchedule" tag,
 * the same tag the list factory uses, and the others under Unit.
 */
package schedule;

import resolution.Resolution;
import app.favorites.FavoritesFilter;
import app.schedule.ScheduleItemDetailViewModel;
import app.schedule2.ScheduleItemRepository;
import app.widgets.resolver.WidgetCollectionLookup;
import app.widgets.resolver.WidgetResolver;
import stage.data.StageRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.di.injection.Injector;
import parameters.ArgsHolder;
import scheduledetails.ScheduleDetailsRepository;

import java.util.Arrays;

public final class ScheduleViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object $this$bindViewModel, Object it) {
        Injector bindingScope = (Injector) $this$bindViewModel;
        ArgsHolder argsHolder = (ArgsHolder) it;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // Java evaluates arguments left to right, so the three repositories resolve before the
        // favorites filter and the two widget lookups. Each cast must match the constructor
        // parameter at the same position.
        return new ScheduleItemDetailViewModel((ScheduleItemRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ScheduleDetailsRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ScheduleDetailsRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (StageRepository) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(StageRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (FavoritesFilter) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MySchedule", new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (WidgetCollectionLookup) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (WidgetResolver) Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(WidgetResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
