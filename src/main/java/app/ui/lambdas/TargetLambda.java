/*
 * Three-mode callback chosen by mode. Mode 0 wraps a pinnable entry in a release result. Mode 1
 * asks a web view fragment whether it handles a URL string. Any other mode handles a view click on
 * a schedule item: it resolves the favourites filter from the dependency graph, toggles the item
 * in or out, and tracks an added or removed event carrying the item's source.
 */
package app.ui.lambdas;

import android.view.View;

import java.util.Arrays;
import java.util.Set;

import app.favorites.FavoritesFilter;
import app.injection.Container;
import app.injection.DependencyGraph;
import app.lookup.Instances;
import evribex.EvribexFragment;
import app.parameters.ArgsHolder;
import app.restore.AppDependencies;
import app.schedule.FavoriteAddedEvent;
import app.schedule.FavoriteRemovedEvent;
import app.schedule.ScheduleItem;
import app.schedule.ScheduleTracking;
import recipe.TrackingSession;
import app.webview.BaseWebViewFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class TargetLambda implements Function1 {
    /**
     * 0 and 1 pick the entry and URL modes; every other value picks the favourites toggle.
     */
    public final int mode;
    /**
     * Its type must match the mode: PinnableEntry, EvribexFragment or ScheduleItem.
     */
    public final Object target;

    public TargetLambda(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        int selector = mode;

        if (selector != 0) {
            if (selector != 1) {
                // Toggles the item in the "MySchedule" favourites and tracks the change.
                ScheduleItem targetFilter = (ScheduleItem) target;
                Intrinsics.checkNotNullParameter((View) o, "it");
                DependencyGraph dependencies = AppDependencies.get();
                Object[] args = new Object[0];
                KClass favoritesClass = Reflection.getOrCreateKotlinClass(FavoritesFilter.class);
                ArgsHolder argsHolder = new ArgsHolder(Arrays.copyOf(args, 0));
                // Resolves the filter registered under the qualifier "MySchedule" with an empty
                // argument list.
                FavoritesFilter favorites = (FavoritesFilter) Instances.unwrap(((Container) dependencies).resolve(favoritesClass, "MySchedule", argsHolder));
                Set favoriteIds = favorites.getFavorites();
                long itemId = targetFilter.id;
                ScheduleTracking.Source source = targetFilter.source;

                // Membership is tested by the item's id, but add and remove receive the whole
                // item.
                if (favoriteIds.contains(itemId)) {
                    favorites.removeItem(targetFilter);
                    // The dependency graph is fetched again here for tracking; the event records
                    // the item's source.
                    TrackingSession.track(AppDependencies.get(), new FavoriteRemovedEvent(source));
                } else {
                    favorites.addItem(targetFilter);
                    TrackingSession.track(AppDependencies.get(), new FavoriteAddedEvent(source));
                }

                return Unit.INSTANCE;
            } else {
                // Mode 1 asks the evribex fragment whether it handles the given URL. The cast
                // fails for any other fragment type.
                BaseWebViewFragment containerFragment = (EvribexFragment) target;
                String candidate = (String) o;
                int layoutId = EvribexFragment.layoutId;
                // A null URL fails this check before shouldHandleUrl is called.
                Intrinsics.checkNotNullParameter(candidate, "it");
                return containerFragment.shouldHandleUrl(candidate);
            }
        } else {
            // Mode 0 needs a PinnableEntry target.
            PinnableEntry currentFragment = (PinnableEntry) target;
            return new PinnableEntryRelease(currentFragment);
        }
    }
}
