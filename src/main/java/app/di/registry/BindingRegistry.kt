/*
 * Keeps factory bindings keyed by type and tag and turns them into instances. Singleton bindings
 * cache their first result, and provider bindings call their factory on every resolve. A
 * read-write lock guards the binding map, and each singleton's creation locks on its binding.
 * Module assemblies register their bindings here once per distinct entry.
 */
package app.di.registry

import app.di.assembly.AssemblyEntry
import app.di4.ModuleAssembly
import app.di.resolver.BindingResolver
import app.di.injection.Injector
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass
import parameters.ArgsHolder

class BindingRegistry : BindingResolver, Injector {

    companion object

    private val lock = ReentrantReadWriteLock()
    private val bindings = mutableMapOf<Key, Binding<Any?>>()
    private val assemblies = LinkedHashSet<AssemblyEntry>()

    /** Registrations put off until every assembly is loaded; the application applies and clears them. */
    val deferred = mutableListOf<DeferredBinding>()

    override fun <T : Any> resolve(createdType: KClass<T>, tag: Any, args: ArgsHolder): Pair<Key, T?> {
        val key = Key(createdType, tag)
        // A request for BindingResolver returns the registry itself without a map lookup.
        return if (createdType != BindingResolver::class) {
            // An unknown key gives a null value, still paired with its key.
            val binding = lock.read { bindings[key] }
            key to binding?.let {
                when (val state = it.state) {
                    is BindingResolved<*> -> state.value
                    is BindingUninitialized<*> -> {
                        when (it.scope) {
                            BindingScope.SINGLETON -> synchronized(it) {
                                // State is checked again under the lock, so threads racing past
                                // the first check create one instance.
                                when (val currentState = it.state) {
                                    is BindingResolved<*> -> currentState.value
                                    is BindingUninitialized<*> -> {
                                        // The factory receives this registry so it can resolve its
                                        // own dependencies, and it runs while holding the
                                        // binding's monitor.
                                        val value = it.factory(this, args)
                                        it.state = BindingResolved(value)
                                        value
                                    }
                                }
                            }
                            BindingScope.PROVIDER -> it.factory(this, args)
                        }
                    }
                }
            } as T?
        } else key to this as T?
    }

    override fun filterKeys(filter: (Key) -> Boolean): List<Key> {
        return lock.read { bindings.keys.filter(filter) }
    }

    override fun <T : Any> register(
        createdType: KClass<out T>,
        scope: BindingScope,
        tag: Any,
        factory: (Injector, ArgsHolder) -> T
    ): Key {
        val key = Key(createdType, tag)
        val binding = Binding(scope, factory)
        // Registering the same type and tag again replaces the earlier binding.
        lock.write { bindings[key] = binding as Binding<Any?> }
        return key
    }

    fun loadAssembly(assembly: ModuleAssembly) = loadAssemblies(assembly)

    fun loadAssemblies(vararg assemblies: ModuleAssembly) {
        assemblies.forEach {
            val entry = AssemblyEntry(it)
            // An assembly whose entry equals one already held is skipped, so it does not register
            // twice.
            if (entry !in this.assemblies) {
                it.register(this)
                this.assemblies += AssemblyEntry(it)
            }
        }
    }

}
