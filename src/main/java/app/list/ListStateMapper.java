/*
 * Wraps an incoming list in a WidgetsChanged list event; a null argument is rejected by the
 * parameter check before any event is built.
 */
package app.list;

import com.allevan.lorroren.list.viewmodel.ListEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List listItems = (List) obj;
        Intrinsics.checkNotNullParameter(listItems, "it");
        return new ListEvent.WidgetsChanged(listItems);
    }
}
