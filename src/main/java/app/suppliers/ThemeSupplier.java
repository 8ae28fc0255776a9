/*
 * Supplies either a TrackingSession derived from the app's dependencies or the default secondary
 * content color, depending on the variant set in the constructor.
 */
package app.suppliers;

import com.allevan.lorroren.color.ColorScope;

import app.bindings.AppDependencies;

import recipe.TrackingSession;

public final class ThemeSupplier implements wr.a_2 {
    // Picks the value returned by a().
    public final int variant;

    public ThemeSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            // Variants 0 and 1 behave alike: each call fetches AppDependencies.get() again and
            // passes it to TrackingSession.from.
            case 0:
                return TrackingSession.from(AppDependencies.get());
            case 1:
                return TrackingSession.from(AppDependencies.get());
            // Any variant other than 0 or 1 returns the default secondary content color.
            default:
                ColorScope.Companion.getClass();
                return ColorScope.DefaultColorsProvider.defaultColors().content.secondary;
        }
    }
}
