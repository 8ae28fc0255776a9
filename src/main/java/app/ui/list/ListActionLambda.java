/*
 * One-argument callback with two behaviours chosen by variant. Variant 0 forwards the tapped
 * titled item's onFavoriteTapAction event to the screen view model's resources. Any other value
 * compares two timeline events by id. For variant 0 the target is the ListScreen; otherwise it is
 * the newer TimelineEvent.
 */
package app.ui.list;

import app.list.ListItemModel;
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter;
import com.allevan.lorroren.list.viewmodel.ListEvent;
import com.allevan.lorroren.list.viewmodel.ListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListActionLambda implements Function1 {
    public final int variant;
    public final Object target;

    public ListActionLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                ListScreen listScreen = (ListScreen) obj2;
                ListItemModel.TitledListItem titledListItem = (ListItemModel.TitledListItem) obj;
                Intrinsics.checkNotNullParameter(titledListItem, "it");
                ListViewModel viewModel = listScreen.getViewModel();
                ListEvent action = titledListItem.onFavoriteTapAction;
                // A null onFavoriteTapAction throws here, before the event reaches the view model.
                Intrinsics.checkNotNullParameter(action, "action");
                viewModel.resources.handle(action);
                return Unit.INSTANCE;
            }
            default: {
                TimelineAdapter.TimelineEvent newItem = (TimelineAdapter.TimelineEvent) obj2;
                TimelineAdapter.TimelineEvent oldItem = (TimelineAdapter.TimelineEvent) obj;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Matches on id alone: two events with id 7 give true even when their other fields
                // differ.
                return oldItem.id == newItem.id;
            }
        }
    }
}
