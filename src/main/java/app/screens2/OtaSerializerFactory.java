package app.screens2;

import app.lorroren.di.ColorResolver;

import com.allevan.core.content.ota.OTAContent;
import com.allevan.event.scheduleItem.ui.timeline.TimelineItemViewHolder;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.search.logic.SearchEntry;

import dependencies.AppDependencies;

import enums.EnumSerializers;

import functions.Supplier;

import java.util.ArrayList;

import modules.Module;

import theme.ThemeConfig;

/**
 * Supplies one of four values picked by the variant: the search state from StateOwner, the
 * SearchEntry.ViewData serializer, an enum serializer for OTAContent.Type, or a title color
 * resolved from the theme's secondary color scope.
 */
public final class OtaSerializerFactory implements Supplier {
    public final int variant;

    public OtaSerializerFactory(int i) {
        variant = i;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                return StateOwner.createSearchState();
            case 1:
                {
                    SearchEntry.Companion companion = SearchEntry.Companion;
                    return SearchEntry.ViewData.Companion.serializer();
                }
            case 2:
                {
                    OTAContent.Companion companion = OTAContent.Companion;
                    // The enum serializer is given the type's qualified name and every constant in
                    // declaration order, as returned by values().
                    return EnumSerializers.create("com.allevan.core.content.ota.OTAContent.Type", OTAContent.Type.values());
                }
            default:
                {
                    // getClass() on the scope throws NullPointerException if the secondary scope
                    // is null before any resolution happens.
                    ColorScope colorScope = ThemeConfig.current.colorScopes.secondary;
                    colorScope.getClass();
                    Module module = AppDependencies.module();
                    ArrayList list = colorScope.keyPath("title");
                    ColorScope.Companion.getClass();
                    // Resolves the scope's "title" key path against the application module,
                    // passing the default regular foreground color as the last argument.
                    return ColorResolver.resolveColor(module, list, ColorScope.Defaults.get().foreground.regular);
                }
        }
    }

    /**
     * The view holder is not stored or read; this constructor only fixes variant 3, which reaches
     * the default branch.
     */
    public OtaSerializerFactory(TimelineItemViewHolder holder) {
        variant = 3;
    }
}
