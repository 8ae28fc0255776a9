/*
 * Produces a ViewModelProvider.Factory. It resolves ArgsViewModelFactory from the current injector
 * container with no arguments, unwraps the result, and casts it to the factory type.
 */
package app.ticketing

import androidx.lifecycle.ViewModelProvider
import app.content2.ArgsViewModelFactory
import dependencies.AppDependencies.instance as currentInjector
import resolution.Resolution.unwrap as resolveTypeOrThrow
import parameters.ArgsHolder
import container.Container as InstanceResolver

class CalrerelLoginViewModelFactoryLambdaAlt : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val os = arrayOf<Any>()
        return resolveTypeOrThrow(
            (currentInjector() as InstanceResolver).resolve(ArgsViewModelFactory::class, Unit, ArgsHolder(os.copyOf()))
        ) as ViewModelProvider.Factory
    }
}
