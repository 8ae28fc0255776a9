/*
 * Wraps a factory function so a Counter can be built from a binding scope and arguments; each call
 * passes straight through to it.
 */
package schedule

import app.di.injection.Injector as BindingScope
import com.allevan.lorroren.counter.Counter
import parameters.ArgsHolder

class MyActivitiesCounterBindingFactory(
    private val factory: (BindingScope, ArgsHolder) -> Counter<*>,
) : (BindingScope, ArgsHolder) -> Counter<*> {

    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): Counter<*> {
        return factory(scopeRegistry, params)
    }
}
