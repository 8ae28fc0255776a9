package app.di.registry

import parameters.ArgsHolder
import app.di.injection.Injector

sealed interface BindingState<T>
class BindingUninitialized<T> : BindingState<T>

// Holds the cached instance of a resolved singleton binding.
class BindingResolved<T>(val value: T) : BindingState<T>

class Binding<T>(
    val scope: BindingScope,
    val factory: (Injector, ArgsHolder) -> T
) {

    /**
     * New bindings start uninitialized; the registry moves only singleton bindings to
     * BindingResolved.
     */
    var state: BindingState<T> = BindingUninitialized()

}
