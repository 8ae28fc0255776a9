/*
 * Resolves the ArgsViewModelFactory from the app container with an empty ArgsHolder, calling
 * resolve again on every invocation, and casts the unwrapped result to ViewModelProvider.Factory.
 */
package app.lorroren.di

import androidx.lifecycle.ViewModelProvider
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.content2.ArgsViewModelFactory as ViewModelFactory

class ViewModelResolver : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return Resolution.unwrap(
            AppDependencies.instance().resolve(
                ViewModelFactory::class,
                Unit,
                ArgsHolder()
            )
        ) as ViewModelProvider.Factory
    }
}
