/*
 * One resolver class serves two bindings, chosen by an integer kind; each branch resolves its
 * single dependency from the scope with empty arguments and returns the built object as Any?.
 */
package app.rootview

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope
import app.conditions3.VirtualAccessCardConditionConstructor
import resolution.Resolution as Instances
import app.content3.UrlParamResolver

// kind 0 builds the root config, any other kind the access-card condition.
class ResolverSwitch(private val kind: Int) : (BindingScope, ArgsHolder) -> Any? {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any? =
        when (kind) {
            // Builds through RootConfigHolderConstructorAlt, which maps the holder to a RootConfig
            // in the same way as RootConfigHolderConstructor.
            0 -> {
                val holder = Instances.unwrap(
                    scope.resolve(RootViewConfigurationHolder::class, Unit, ArgsHolder(*arrayOf<Any?>()))
                )
                RootConfigHolderConstructorAlt(holder as RootViewConfigurationHolder)
            }
            else -> {
                // Any kind other than 0 lands here, so kind 1 and kind -5 both give the condition,
                // and callers must cast the result to the type that matches the kind they passed.
                val resolver = Instances.unwrap(
                    scope.resolve(UrlParamResolver::class, Unit, ArgsHolder(*arrayOf<Any?>()))
                )
                VirtualAccessCardConditionConstructor(resolver as UrlParamResolver)
            }
        }
}
