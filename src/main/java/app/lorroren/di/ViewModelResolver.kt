package app.lorroren.di

import androidx.lifecycle.ViewModelProvider
import app.di.AppDependencies
import app.di.parameters.ArgsHolder
import app.di.resolution.resolveTypeOrThrow
import app.viewmodel.ViewModelFactory

/**
 * Resolved under the ViewModelFactory key, with no arguments, on every call.
 */
class ViewModelResolver : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return resolveTypeOrThrow<ViewModelProvider.Factory>(
            AppDependencies.getModule().resolve(
                ViewModelFactory::class,
                Unit,
                ArgsHolder()
            )
        )
    }
}
