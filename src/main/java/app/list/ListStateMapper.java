package app.list;

import com.allevan.lorroren.list.viewmodel.ListEvent;

import java.util.List;

import wr.Function1;

import xr.Intrinsics;

/**
 * Maps an item list to a ListEvent.WidgetsChanged that carries the same list.
 */
public final class ListStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List listItems = (List) obj;
        Intrinsics.e(listItems, "it");
        return new ListEvent.WidgetsChanged(listItems);
    }
}
