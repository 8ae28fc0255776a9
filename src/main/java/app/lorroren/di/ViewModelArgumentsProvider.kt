package app.lorroren.di

import androidx.lifecycle.ViewModelProvider
import app.di.AppDependencies
import app.di.parameters.ArgsHolder
import app.di.resolution.resolveTypeOrThrow
import app.viewmodel.ViewModelFactory

class ViewModelArgumentsProvider constructor(private val argumentsProvider: (() -> List<Any?>)?) : () -> ViewModelProvider.Factory {

     override fun invoke(): ViewModelProvider.Factory {
         // Arguments are recomputed on every call; a null provider gives an empty ArgsHolder, and
         // a list [a, b] becomes ArgsHolder(a, b).
         return resolveTypeOrThrow<ViewModelProvider.Factory>(AppDependencies.getModule().resolve(ViewModelFactory::class, Unit, ArgsHolder(*(argumentsProvider?.invoke()?.toTypedArray() ?: arrayOf()))))
     }
 }
