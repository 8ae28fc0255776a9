/*
 * Returns the serializer for the status bar Style type on every call; it holds no state.
 */
package theme.providers;

import com.allevan.lorroren.color.DefaultColors;

public final class StatusBarStyleProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        DefaultColors.StatusBar.Companion companion = DefaultColors.StatusBar.Companion;
        return DefaultColors.StatusBar.Style.Companion.serializer();
    }
}
