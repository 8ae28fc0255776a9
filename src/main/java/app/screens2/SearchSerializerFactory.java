package app.screens2;

import app.lorroren.di.ColorResolver;

import com.allevan.event.scheduleItem.ui.timeline.TimelineItemViewHolder;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.search.logic.SearchEntry;
import com.allevan.lorroren.tags.DisplayableTag;
import com.allevan.maps.locationdetail.LocationDetailLayoutData;

import dependencies.AppDependencies;

import descriptors.ListSerializer;
import descriptors.StringSerializer;

import functions.Supplier;

import java.util.ArrayList;

import modules.Module;

import theme.ThemeConfig;

/**
 * Supplies one of four values picked by the variant: a layout from StateOwner, a string list
 * serializer, a DisplayableTag list serializer, or a title color resolved from the theme's primary
 * color scope.
 */
public final class SearchSerializerFactory implements Supplier {
    public final int variant;

    public SearchSerializerFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                return StateOwner.createLayout();
            case 1:
                {
                    SearchEntry.Companion companion = SearchEntry.Companion;
                    // Reading a companion field initializes its enclosing class before the
                    // serializer is built; the local itself is never used.
                    return new ListSerializer<>(StringSerializer.INSTANCE);
                }
            case 2:
                {
                    LocationDetailLayoutData.Companion companion = LocationDetailLayoutData.Companion;
                    // Uses the generated DisplayableTag $serializer singleton as the element
                    // serializer.
                    return new ListSerializer<>(DisplayableTag.$serializer.INSTANCE);
                }
            default:
                {
                    ColorScope colorScope = ThemeConfig.current.colorScopes.primary;
                    // getClass() on the scope throws NullPointerException if the primary scope is
                    // null, before the module is fetched.
                    colorScope.getClass();
                    Module module = AppDependencies.module();
                    ArrayList list = colorScope.keyPath("title");
                    ColorScope.Companion.getClass();
                    // Resolves the "title" key path against the application module, passing the
                    // default muted foreground color as the last argument; this differs from
                    // OtaSerializerFactory's secondary scope and regular color.
                    return ColorResolver.resolveColor(module, list, ColorScope.Defaults.get().foreground.muted);
                }
        }
    }

    /**
     * The view holder is not stored or read; this constructor only fixes variant 3, which reaches
     * the default branch.
     */
    public SearchSerializerFactory(TimelineItemViewHolder holder) {
        variant = 3;
    }
}
