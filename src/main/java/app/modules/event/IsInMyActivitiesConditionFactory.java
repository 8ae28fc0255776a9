package app.modules.event;

import app.core.ConsoleLogger;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import app.favorites.FavoritesFilter;

import com.allevan.event.activity.conditions.IsInMyActivitiesCondition;

import xr.f0_2;
import xr.m_2;

public final class IsInMyActivitiesConditionFactory implements wr.p_2 {
    @Override
    public final Object o(Object o, Object o1) {
        BindingScope $this$bindCondition = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        m_2.e($this$bindCondition, "$this$bindCondition");
        m_2.e(it, "it");

        // The "MyActivities" tag must match the one the activities screen and counter use, so they
        // all resolve the same filter binding.
        return new IsInMyActivitiesCondition((FavoritesFilter) ConsoleLogger.resolveTypeOrThrow($this$bindCondition.get(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))));
    }
}
