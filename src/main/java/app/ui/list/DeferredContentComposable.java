/*
 * Two-argument composable callback that runs deferred content chosen by variant. Variant 0 renders
 * the screen's EmptyContent for an empty-view state. Any other value wraps content with all the
 * given provided values through ProvideAll. Only the Composer argument is read; the second invoke
 * argument is ignored.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import textstyle.CompositionProviders;
import app.list.ListUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredContentComposable implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The first int parameter is neither stored nor read. first and second must have the types
     * that the chosen variant casts them to.
     */
    public DeferredContentComposable(int ignored, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                ListScreen listScreen = (ListScreen) first;
                ListUiState.EmptyViewState state = (ListUiState.EmptyViewState) second;
                Composer composer = (Composer) obj;
                listScreen.EmptyContent(state, composer, i8.x0_2.d(1));
                return Unit.INSTANCE;
            }
            default: {
                ProvidedValue[] providedValues = (ProvidedValue[]) first;
                y0.d_2 content = (y0.d_2) second;
                Composer composer = (Composer) obj;
                CompositionProviders.ProvideAll(providedValues, content, composer, i8.x0_2.d(57));
                return Unit.INSTANCE;
            }
        }
    }
}
