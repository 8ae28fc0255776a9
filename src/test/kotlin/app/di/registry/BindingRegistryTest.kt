/*
 * Drives BindingRegistry directly. Bindings are registered by class, scope and tag. Resolving
 * returns a key and value pair that Resolution.unwrap turns into the instance or an error.
 * ModuleAssembly instances can also be loaded, and the deferred bindings they add are applied
 * afterwards. The tests cover singleton caching, per-call providers, re-registration, a missing
 * key, and the order of assembly loading and deferred bindings.
 */
package app.di.registry

import app.di4.ModuleAssembly
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import parameters.ArgsHolder
import resolution.Resolution

class BindingRegistryTest {

    private class Counter(val seed: Any?)

    /**
     * Resolves Counter under the given tag, always with the argument "x", and unwraps the result.
     */
    private fun BindingRegistry.counter(tag: Any = Unit) =
        Resolution.unwrap(resolve(Counter::class, tag, ArgsHolder("x"))) as Counter

    @Test
    fun singletonIsBuiltOnceFromTheFirstArgsAndProviderOnEveryCall() {
        val registry = BindingRegistry()
        var built = 0
        // Both factories increment the same count, so it shows how many times they ran in total.
        registry.register(Counter::class, BindingScope.SINGLETON, Unit) { _, args -> built++; Counter(args.values[0]) }
        registry.register(Counter::class, BindingScope.PROVIDER, "each") { _, _ -> built++; Counter(null) }

        val first = registry.counter()
        // This resolve passes "y" but gets the cached instance built from "x".
        assertSame(first, Resolution.unwrap(registry.resolve(Counter::class, Unit, ArgsHolder("y"))))
        assertEquals("x", first.seed)
        assertNotSame(registry.counter("each"), registry.counter("each"))
        // One singleton build plus two provider builds.
        assertEquals(3, built)
    }

    @Test
    fun reRegistrationReplacesTheBindingAndItsCachedSingleton() {
        val registry = BindingRegistry()
        registry.register(Counter::class, BindingScope.SINGLETON, Unit) { _, _ -> Counter(1) }
        registry.counter()
        // Registering the same class and tag again also drops the instance cached from the first
        // registration.
        registry.register(Counter::class, BindingScope.SINGLETON, Unit) { _, _ -> Counter(2) }

        assertEquals(2, registry.counter().seed)
        // Only one key for Counter remains after the second registration.
        assertEquals(1, registry.filterKeys { it.klass == Counter::class }.size)
    }

    @Test
    fun aMissingKeyResolvesToNullAndUnwrapNamesIt() {
        val registry = BindingRegistry()
        registry.register(Counter::class, BindingScope.SINGLETON, "other") { _, _ -> Counter(0) }

        // Only the tag "other" is registered, so Unit misses and the pair holds the requested key
        // with null.
        val result = registry.resolve(Counter::class, Unit, ArgsHolder())
        assertEquals(Key(Counter::class, Unit), result.first)
        assertNull(result.second)
        val error = runCatching { Resolution.unwrap(result) }.exceptionOrNull()
        assertEquals("Could not resolve type 'app.di.registry.BindingRegistryTest.Counter'.", error?.message)
    }

    @Test
    fun factoriesResolveThroughTheRegistryAndAssembliesLoadOnce() {
        var loads = 0
        // A local class whose register calls all increment the same loads count.
        class Assembly : ModuleAssembly {
            override fun register(registry: BindingRegistry) {
                loads++
                registry.register(String::class, BindingScope.PROVIDER, Unit) { injector, _ ->
                    "seed " + (Resolution.unwrap(injector.resolve(Counter::class, Unit, ArgsHolder())) as Counter).seed
                }
                // Put off until the counter it depends on is registered.
                registry.deferred += DeferredBinding { it.register(Counter::class, BindingScope.SINGLETON, Unit) { _, _ -> Counter(7) } }
            }
        }
        val registry = BindingRegistry()
        registry.loadAssemblies(Assembly(), Assembly())
        registry.loadAssemblies(Assembly())
        // Three instances over two calls ran register only once.
        assertEquals(1, loads)
        // The deferred Counter binding has not been registered yet.
        assertNull(registry.resolve(Counter::class, Unit, ArgsHolder()).second)

        // As the application applies them: each pending registration once, then the list is cleared.
        for (pending in registry.deferred) pending.binder.bind(registry)
        registry.deferred.clear()

        // The String provider resolves Counter through the injector it is given and gets the
        // singleton seeded 7.
        assertEquals("seed 7", Resolution.unwrap(registry.resolve(String::class, Unit, ArgsHolder())))
        assertEquals(0, registry.deferred.size)
    }
}
