/*
 * Registers a provider binding that builds an ImageService as an AssetImageService from resolved
 * dependencies.
 */
package com.allevan.lorroren.imageservice

import app.di4.ModuleAssembly
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import android.content.Context
import dependencies.get
import images.ImageService
import app.di.resolver.BindingResolver as BindingScope

public class ImageServiceAssembly : ModuleAssembly {

    fun prepare(scope: BindingScope) {
    }

    override fun register(registry: BindingRegistry) {
        // Keyed by ImageService with Unit as the extra key; the second dependency's type is
        // inferred from the AssetImageService constructor parameter.
        registry.register(ImageService::class, BindingKind.PROVIDER, Unit) { get, _ ->
            AssetImageService(get.get<Context>(), get.get())
        }
    }
}
