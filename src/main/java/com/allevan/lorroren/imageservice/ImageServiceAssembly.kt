package com.allevan.lorroren.imageservice

import app.di4.ModuleAssembly
import bindings.BindingKind
import app.di.registry.BindingRegistry
import component.bindings.ComponentBinder
import images.ImageService
import scopes.BindingScope

public class ImageServiceAssembly : ModuleAssembly {

    override fun prepare(scope: BindingScope) {
    }

    override fun bind(registry: BindingRegistry) {
        // Unit is the key, so this is the one unkeyed ImageService binding, built as
        // ComponentBinder.
        registry.register(ImageService::class, BindingKind.PROVIDER, Unit) {
            ComponentBinder()
        }
    }
}
