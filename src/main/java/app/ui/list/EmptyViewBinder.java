/*
 * Binds an EmptyView to the empty-view state captured at construction. The owning ListScreen and
 * its view model's contentRepository, as the condition checker, are passed along. Each invoke
 * rebinds using that same state object.
 */
package app.ui.list;

import app.conditions2.ConditionSetChecker;
import app.list.ListUiState;
import com.allevan.lorroren.empty.ui.EmptyView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewBinder implements Function1 {
    public final ListUiState.EmptyViewState state;
    public final ListScreen screen;

    public EmptyViewBinder(ListUiState.EmptyViewState emptyViewState, ListScreen listScreen) {
        this.state = emptyViewState;
        this.screen = listScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyView emptyView = (EmptyView) obj;
        Intrinsics.checkNotNullParameter(emptyView, "view");
        ListScreen listScreen = this.screen;
        // The checker is looked up through getViewModel on every call rather than captured when
        // the binder is built.
        ConditionSetChecker checker = listScreen.getViewModel().contentRepository;
        emptyView.bind(state, listScreen, checker);
        return Unit.INSTANCE;
    }
}
