/*
 * Registers the web view feature with the binding registry. It refers to WebViewConstructor and
 * then binds the feature key to a factory lambda.
 */
package com.allevan.lorroren.webview

import app.di4.ModuleAssembly
import app.feature.FeatureInitializer
import features.registerFeature
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver as BindingScope
import webview.ModuleFactory
import webview.WebViewConstructor
import parameters.ArgsHolder

class WebviewAssembly : ModuleAssembly {
    fun onCreate(scope: BindingScope) {
    }

    override fun register(registry: BindingRegistry) {
        WebViewConstructor
        // Each time the factory runs, it builds ModuleFactory(0), invokes it with the resolver and
        // an empty ArgsHolder, and casts the output. A result that is not a FeatureInitializer
        // throws ClassCastException.
        registry.registerFeature(WebViewFeature.FeatureKey) { ModuleFactory(0)(it, ArgsHolder()) as FeatureInitializer }
    }
}
