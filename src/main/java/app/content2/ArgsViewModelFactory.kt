package app.content2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dependencies.AppDependencies
import parameters.ArgsHolder

/**
 * Every ViewModel this creates goes to the resolver with the same args, in order.
 */
class ArgsViewModelFactory(
    private vararg val args: Any?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to the no-arg constructor when nothing is resolved
        return (AppDependencies.instance().resolve(
            ViewModel::class,
            modelClass,
            ArgsHolder(*args),
        ).second as ViewModel? ?: modelClass.newInstance()) as T
    }

    /**
     * Extras are ignored, so creation depends only on the class and args.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
