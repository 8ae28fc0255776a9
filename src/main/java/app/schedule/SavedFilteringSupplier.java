/*
 * Supplies, by the kind fixed at construction, either the serializer for FilteringHandler.Mode for
 * kind 0 or the current value of ColorRegistry.instance for any other kind.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel;
import com.allevan.lorroren.color.ColorRegistry;
import com.allevan.lorroren.filtering.FilteringHandler;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import app.tabbar.TabBarFragment;

public final class SavedFilteringSupplier implements Function0 {
    public final int kind;

    public SavedFilteringSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScheduleListViewModel.SavedFiltering.Companion companion = ScheduleListViewModel.SavedFiltering.Companion;
                return FilteringHandler.Mode.Companion.serializer();
            default:
                KProperty<Object>[] properties = TabBarFragment.delegatedProperties;
                // current() is called at each invocation, so the result reflects the registry at
                // that moment and not when the supplier was created.
                return ColorRegistry.instance.current();
        }
    }
}
