package com.allevan.lorroren.webview

import app.di4.ModuleAssembly
import registration.registerBy
import app.di.registry.BindingRegistry
import scopes.BindingScope
import webview.ModuleFactory
import webview.WebViewConstructor

class WebviewAssembly : ModuleAssembly {
    override fun onCreate(scope: BindingScope) {
    }

    override fun onRegister(registry: BindingRegistry) {
        // The instance is read only to force its initialization before the factory is registered.
        WebViewConstructor.instance
        registry.registerBy(WebViewFeatures.featureKey, ModuleFactory(0))
    }
}
