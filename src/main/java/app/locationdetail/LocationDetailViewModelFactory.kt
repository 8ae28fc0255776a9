package app.locationdetail

import androidx.lifecycle.ViewModel
import app.conditions.ConditionBindingFactory
import app.restore.ArgsHolder
import app.ui.BindingScope

public class LocationDetailViewModelFactory(
    private val conditionBindingFactory: ConditionBindingFactory
) : Function2<BindingScope, ArgsHolder, ViewModel> {
    override fun invoke(bindingScope: BindingScope, params: ArgsHolder): ViewModel {
        // The cast throws ClassCastException if the condition binding factory returns something
        // that is not a ViewModel.
        return conditionBindingFactory.invoke(bindingScope, params) as ViewModel
    }
}
