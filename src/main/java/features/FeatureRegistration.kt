package features

import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.registry.Key
import app.feature.FeatureInitializer
import com.allevan.lorroren.navigation.feature.info.FeatureKey

/**
 * Registers the feature built by [factory] under its [key]: the tag by which
 * DIFeatureResolver finds the [FeatureInitializer] of a FeatureInfo. A new one is built each time.
 */
fun BindingRegistry.registerFeature(key: FeatureKey, factory: (Injector) -> FeatureInitializer): Key =
    register(FeatureInitializer::class, BindingScope.PROVIDER, key) { injector, _ -> factory(injector) }

/** The same registration, with the registry as first argument. */
@JvmName("registerFeatureIn")
fun registerFeature(registry: BindingRegistry, key: FeatureKey, factory: (Injector) -> FeatureInitializer): Key =
    registry.registerFeature(key, factory)
