package app.modules.event;

import activity.repository.ActivityRepository;

import app.activity2.ActivitiesListViewModel;
import app.container.Container;
import app.core.ConsoleLogger;
import app.dependencies.AppDependencies;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import app.favorites.FavoritesFilter;
import localization.Localization;
import app.widgets.resolver.WidgetResolver;

import com.allevan.lorroren.filtering.FilteringHandler;

import ir.e0_2;

import java.util.Arrays;

import xr.f0_2;
import xr.m_2;

public final class ActivitiesScreenFactory implements wr.p_2 {
    @Override
    public final Object o(Object o, Object o1) {
        BindingScope $this$bindViewModel = (BindingScope) o;
        ArgsHolder params = (ArgsHolder) o1;
        m_2.e($this$bindViewModel, "$this$bindViewModel");
        m_2.e(params, "params");
        return new ActivitiesListViewModel(
                (ActivityRepository) ConsoleLogger.resolveTypeOrThrow($this$bindViewModel.get(f0_2.a.b(ActivityRepository.class), e0_2.a, new ArgsHolder(new Object[0]))),
                (FilteringHandler) ConsoleLogger.resolveTypeOrThrow($this$bindViewModel.get(f0_2.a.b(FilteringHandler.class), e0_2.a, new ArgsHolder(Arrays.copyOf(params.values, params.values.length)))),
                (WidgetResolver) ConsoleLogger.resolveTypeOrThrow($this$bindViewModel.get(f0_2.a.b(WidgetResolver.class), e0_2.a, new ArgsHolder(new Object[0]))),
                (Localization) ConsoleLogger.resolveTypeOrThrow($this$bindViewModel.get(f0_2.a.b(Localization.class), e0_2.a, new ArgsHolder(new Object[0]))),
                (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow($this$bindViewModel.get(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))),
                ((Container) AppDependencies.instance()).getLocale());
    }
}
