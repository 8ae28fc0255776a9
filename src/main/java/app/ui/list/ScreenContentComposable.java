/*
 * Composable body for a ListScreen that hands a ListItemContent for the screen, wrapped by
 * y0.e_2.b under a fixed key, to the view model's uiClient.Content. When the flag check fails, the
 * group is skipped.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import com.allevan.lorroren.list.viewmodel.ListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final ListScreen screen;

    public ScreenContentComposable(ListScreen listScreen) {
        this.screen = listScreen;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        // (changed & 3) != 2 is false only when the low two bits are binary 10, e.g. changed 2 or
        // 6.
        if (composer.B(changed & 1, (changed & 3) != 2)) {
            ListScreen listScreen = this.screen;
            ListViewModel viewModel = listScreen.getViewModel();
            viewModel.uiClient.Content(y0.e_2.b(-650656289, new ListItemContent(listScreen), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
