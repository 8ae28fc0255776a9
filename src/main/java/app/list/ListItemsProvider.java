/*
 * Produces the loader's item list by handing its coroutine context and a new ItemsLambda to
 * t1_2.e, then casting whatever comes back to a List.
 */
package app.list;

import com.allevan.lorroren.list.viewmodel.ListItemsLoader;

import analytics2.t1_2;

import java.util.List;

import wr.Function0;

public final class ListItemsProvider implements Function0 {
    public final ListItemsLoader viewModel;

    public ListItemsProvider(ListItemsLoader viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ListItemsLoader s = this.viewModel;
        return (List) t1_2.e(s.coroutineContext, new ItemsLambda(s, null));
    }
}
