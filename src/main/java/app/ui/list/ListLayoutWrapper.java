/*
 * Recomposition entry that calls ListContent again on the stored screen with the captured layout
 * data and content state. It takes the Composer from the first invoke argument and ignores the
 * second.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import app.list.ListUiState;
import com.allevan.lorroren.list.initializer.ListLayoutData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLayoutWrapper implements Function2 {
    public final ListScreen screen;
    public final ListLayoutData layoutData;
    public final ListUiState.ContentState state;
    public final int changedFlags;

    public ListLayoutWrapper(ListScreen screen, ListLayoutData layoutData, ListUiState.ContentState state, int changedFlags) {
        this.screen = screen;
        this.layoutData = layoutData;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // Bit 1 is forced on in the stored flags before conversion, e.g. flags 4 become 5.
        int updateChangedFlags = i8.x0_2.d(changedFlags | 1);
        screen.ListContent(layoutData, state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
