/*
 * Lazily resolves one of two dependencies each time it is invoked: kind picks the type, and the
 * stored qualifier and a fresh copy of the stored argument array are passed to the resolver, whose
 * result must be present.
 */
package app.counter.widget

import app.di.Resolver
import app.di.parameters.Parameters
import draftcontent.DraftContentManager
import app.instances.requireInstance
import com.allevan.lorroren.counter.CounterRepository

class CounterServiceProvider(
    private val resolver: Resolver,
    private val qualifier: Any?,
    private val args: Array<Any?>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // kind 0 resolves CounterRepository and any other value resolves DraftContentManager.
        0 -> requireInstance(resolver.get(CounterRepository::class, qualifier, Parameters(*args.copyOf())))
        else -> requireInstance(resolver.get(DraftContentManager::class, qualifier, Parameters(*args.copyOf())))
    }
}
