/*
 * Resolves the ArgsViewModelFactory from the app container and passes it the arguments returned by
 * the optional provider. The provider is invoked again on every call; with no provider, the
 * ArgsHolder is empty.
 */
package app.lorroren.di

import androidx.lifecycle.ViewModelProvider
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.content2.ArgsViewModelFactory as ViewModelFactory

class ViewModelArgumentsProvider constructor(private val argumentsProvider: (() -> List<Any?>)?) : () -> ViewModelProvider.Factory {

     override fun invoke(): ViewModelProvider.Factory {
         // For example, a provider returning listOf(a, b) yields ArgsHolder(a, b).
         return Resolution.unwrap(AppDependencies.instance().resolve(ViewModelFactory::class, Unit, ArgsHolder(*(argumentsProvider?.invoke()?.toTypedArray() ?: arrayOf())))) as ViewModelProvider.Factory
     }
 }
