/*
 * Registers the badges module's bindings, all with PROVIDER scope. They are the String tagged
 * "badges", the API service, the local badge store, the repository, the view model keyed by its
 * class, and the feature initializer under BadgesFeature.FEATURE_KEY. The local store is built
 * inline from two other bindings, so the UrlParamResolver binding and the "badges" String must
 * both be resolvable when it is requested.
 */
package com.allevan.thuzi.badges

import androidx.lifecycle.ViewModel
import app.badges.BadgesService
import app.badges.LocalBadgeStore
import app.badges.LocalBadgeStoreImpl
import app.content3.UrlParamResolver
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.badges2.BadgesFeature
import app.feature.FeatureInitializer
import app.modules2.BadgesBindings
import app.modules2.FeatureBindingProvider
import app.modules2.BadgesServiceProvider
import app.modules2.BadgesTitleProvider
import app.modules2.BadgesViewModel
import app.modules2.BadgesViewModelBinder
import app.modules2.ServiceBindingFactory
import com.allevan.thuzi.badges.data.BadgesRepository
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The Thuzi badges (ThuziAssembly loads it): the badges API service, the stored badges, their image
 * directory (the String tagged "badges": `<project files>/thuzi/badges`), the repository, the view model and the
 * Thuzi.Badges feature (its sheet).
 */
class BadgesAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        with(registry) {
            register(String::class, BindingScope.PROVIDER, "badges", BadgesTitleProvider())
            register(BadgesService::class, BindingScope.PROVIDER, Unit, BadgesServiceProvider())
            // The directory String is resolved with the "badges" tag; resolving it with Unit would
            // ask for a different, untagged String binding.
            register(LocalBadgeStore::class, BindingScope.PROVIDER, Unit) { injector, _ ->
                LocalBadgeStoreImpl(
                    Resolution.unwrap(injector.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
                    Resolution.unwrap(injector.resolve(String::class, "badges", ArgsHolder())) as String,
                )
            }
            register(BadgesRepository::class, BindingScope.PROVIDER, Unit, ServiceBindingFactory(0))
            // Keyed by BadgesViewModel's Java class, so a lookup of ViewModel with that key yields
            // the badges view model.
            register(ViewModel::class, BindingScope.PROVIDER, BadgesViewModel::class.java, BadgesViewModelBinder(BadgesBindings(0)))
            register(FeatureInitializer::class, BindingScope.PROVIDER, BadgesFeature.FEATURE_KEY) { injector, args ->
                FeatureBindingProvider().invoke(injector, args) as FeatureInitializer
            }
        }
    }
}
