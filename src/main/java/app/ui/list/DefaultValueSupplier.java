/*
 * Zero-argument supplier with two behaviours chosen by variant. Variant 0 wraps a Creator for the
 * given ListScreen in a ListViewModelFactory.ViewModelLazy. Any other value reads a Boolean from a
 * FilterFlowProvider built on the LayoutData target.
 */
package app.ui.list;

import app.filtering.providers.FilterFlowProvider;
import app.layout3.LayoutData;
import com.allevan.lorroren.list.viewmodel.ListViewModelFactory;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public DefaultValueSupplier(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ListScreen listScreen = (ListScreen) obj;
                return new ListViewModelFactory.ViewModelLazy(new Creator(listScreen, 0));
            }
            default: {
                LayoutData layoutData = (LayoutData) obj;
                // A null layout data returns false at once, without building the provider.
                return layoutData != null
                        ? ((Boolean) new FilterFlowProvider(layoutData, 1).invoke()).booleanValue()
                        : false;
            }
        }
    }
}
