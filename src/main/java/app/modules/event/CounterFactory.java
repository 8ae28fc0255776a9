package app.modules.event;

import app.analytics.AnalyticsTracker;
import app.core.ConsoleLogger;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import app.favorites.FavoritesFilter;

import com.allevan.event.activity.MyActivitiesCounter;

import ir.e0_2;

import kotlinx.serialization.json.JsonElement;

import xr.f0_2;
import xr.m_2;

public final class CounterFactory implements wr.p_2 {
    @Override
    public final Object o(Object o, Object o1) {
        BindingScope $this$bindCounter = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        m_2.e($this$bindCounter, "$this$bindCounter");
        m_2.e(it, "it");

        // The caller must pass at least one argument, and the first must be a JsonElement.
        // Otherwise the array access or the cast throws.
        return new MyActivitiesCounter(
                (JsonElement) it.values[0],
                (FavoritesFilter) ConsoleLogger.resolveTypeOrThrow($this$bindCounter.get(f0_2.a.b(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))),
                (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow($this$bindCounter.get(f0_2.a.b(AnalyticsTracker.class), e0_2.a, new ArgsHolder(new Object[0])))
        );
    }
}
