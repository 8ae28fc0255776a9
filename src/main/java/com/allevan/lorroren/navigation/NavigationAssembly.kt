/*
 * Registers two navigation bindings with the dependency registry, both in PROVIDER scope under the
 * Unit qualifier. FeatureResolver is bound to DIFeatureResolver and RouteNavigator to
 * ConcreteRouteController. The private inject helper pulls each constructor dependency out of the
 * same resolver by its reified type.
 */
package com.allevan.lorroren.navigation

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.di4.ModuleAssembly
import androidx.fragment.app.Fragment
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.navigation.RouteNavigator
import com.allevan.lorroren.navigation.route.ConcreteRouteController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kq.LazyInstance
import parameters.ArgsHolder
import resolution.Resolution
import com.allevan.lorroren.navigation.feature.DIFeatureResolver

class NavigationAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // The factory ignores both lambda arguments and builds a new resolver for each request.
        registry.register(FeatureResolver::class, BindingScope.PROVIDER, Unit) { _, _ -> DIFeatureResolver() }
        // DIRouteNavigator is ConcreteRouteController, built with its dependencies in the order of
        // its constructor; the URL parameter resolver is resolved when an external route needs it.
        registry.register(RouteNavigator::class, BindingScope.PROVIDER, Unit) { get, _ ->
            @Suppress("UNCHECKED_CAST")
            ConcreteRouteController(
                get.inject(),
                get.inject(),
                get.inject(),
                get.inject(),
                get.inject<StateFlow<*>>() as StateFlow<Fragment?>,
                get.inject(),
                LazyInstance(UrlParamResolver::class, get, Unit),
                CoroutineScope(Dispatchers.Main),
                get.inject(),
            )
        }
    }

    /**
     * Lookup uses only the erased class, so StateFlow<*> resolves whatever is bound to StateFlow
     * and the element type is never checked. The result is unwrapped and cast to T, so a wrong
     * binding fails with a ClassCastException at the call site.
     */
    private inline fun <reified T : Any> BindingResolver.inject(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T
}
