package dependencies

import container.Container
import parameters.ArgsHolder
import resolution.Resolution

/** The service locator: the container the application sets at start. */
object AppDependencies {

    @JvmStatic
    lateinit var instance: Container

    @JvmStatic
    fun instance(): Container = instance
}

/** The instance bound to T under [tag], resolved with no arguments. */
inline fun <reified T : Any> Container.inject(tag: Any = Unit): T =
    Resolution.unwrap(resolve(T::class, tag, ArgsHolder())) as T

/** A property delegate resolving T from the app's container on first use. */
inline fun <reified T : Any> inject(tag: Any = Unit): Lazy<T> = lazy { AppDependencies.instance().inject<T>(tag) }

/** The instance bound to T under [tag] in this resolver (a factory's injector), resolved with no arguments. */
inline fun <reified T : Any> app.di.resolver.BindingResolver.get(tag: Any = Unit): T =
    Resolution.unwrap(resolve(T::class, tag, ArgsHolder())) as T
