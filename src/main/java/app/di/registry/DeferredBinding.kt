package app.di.registry

/** A registration applied to the registry after all assemblies are loaded. */
class DeferredBinding(val binder: Binder) {

    fun interface Binder {
        fun bind(registry: BindingRegistry)
    }
}
