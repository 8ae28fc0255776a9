/*
 * Builds an IsInMyActivitiesCondition around the FavoritesFilter registered under the
 * "MyActivities" qualifier, resolved through the Injector with empty arguments and unwrapped by
 * Resolution.unwrap. Both arguments are null-checked, but the ArgsHolder is otherwise unused, so
 * the condition does not depend on caller parameters.
 */
package app.modules.event;

import resolution.Resolution;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import app.favorites.FavoritesFilter;

import com.allevan.event.activity.conditions.IsInMyActivitiesCondition;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class IsInMyActivitiesConditionFactory implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Injector $this$bindCondition = (Injector) o;
        ArgsHolder it = (ArgsHolder) o1;
        Intrinsics.checkNotNullParameter($this$bindCondition, "$this$bindCondition");
        Intrinsics.checkNotNullParameter(it, "it");

        return new IsInMyActivitiesCondition((FavoritesFilter) Resolution.unwrap($this$bindCondition.resolve(Reflection.getOrCreateKotlinClass(FavoritesFilter.class), "MyActivities", new ArgsHolder(new Object[0]))));
    }
}
