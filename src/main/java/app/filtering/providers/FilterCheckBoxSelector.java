/*
 * Turns a tap on one check-box option into a toggle request: invoke wraps the stored option in a
 * ToggleOptionAction and passes it to the parent FilterOptionSelector, which tags it with its
 * filter name and hands it to the filtering handler.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FilterCheckBoxSelector implements Function0 {
    public final FilterOptionSelector parentSelector;
    public final FilteringState.FilterAction.CheckBoxAction.OptionState option;

    public FilterCheckBoxSelector(FilterOptionSelector filterOptionSelector, FilteringState.FilterAction.CheckBoxAction.OptionState optionState) {
        this.parentSelector = filterOptionSelector;
        this.option = optionState;
    }

    @Override
    public final Object invoke() {
        FilteringState.FilterUpdate.FilterUpdateAction.ToggleOptionAction toggleOptionAction = new FilteringState.FilterUpdate.FilterUpdateAction.ToggleOptionAction(this.option);
        FilterOptionSelector filterOptionSelector = this.parentSelector;
        filterOptionSelector.invoke(toggleOptionAction);
        // Unit is returned because the class serves as a no-result Function0 callback.
        return Unit.INSTANCE;
    }
}
