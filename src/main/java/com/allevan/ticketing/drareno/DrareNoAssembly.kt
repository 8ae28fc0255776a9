package com.allevan.ticketing.drareno

import androidx.lifecycle.ViewModel
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as BindingType
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.coroutines.Dispatchers
import provider.ProviderFactory
import resolution.Resolution
import app.di4.ModuleAssembly
import app.drareno.DrareNoViewModel
import app.drareno.ViewModelProviderBinder
import app.binding.FeatureBinder
import features.registerFeature
import dependencies.get
import parameters.ArgsHolder

/**
 * DrareNo graph Assembly
 */
public class DrareNoAssembly : ModuleAssembly {

	override fun register(registry: BindingRegistry) {
		// The feature is registered under its defaultKey, the same key it reports as featureKey.
		registry.registerFeature(DrareNoFeature.defaultKey) { DrareNoFeature(it.get()) }

		// Provider binding: each request builds a new DrareNoViewModel from registry
		// dependencies.
		registry.register(
			ViewModel::class,
			BindingType.PROVIDER,
			DrareNoViewModel::class.java,
			// as FeatureBinder(1) builds it: the provider the ProviderInfo at args index 0 names
			ViewModelProviderBinder(FeatureBinder(1)),
		)
	}
}
