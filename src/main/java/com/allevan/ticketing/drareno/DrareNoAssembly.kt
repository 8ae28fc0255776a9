package com.allevan.ticketing.drareno

import androidx.lifecycle.s0_2
import app.callbacks.registerFeature
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.registry.BindingType
import app.di4.ModuleAssembly
import app.drareno.DrareNoViewModel
import app.drareno.ViewModelProviderBinder

/**
 * DrareNo graph Assembly
 */
public class DrareNoAssembly : ModuleAssembly {

	/**
	 * Nothing is held per scope, so there is nothing to release.
	 */
	override fun onWillUnregisterScope(scope: BindingScope) {
		// no op
	}

	override fun onRegisterInGlobalScope(registry: BindingRegistry) {
		// The feature is registered under its defaultKey, the same key it reports as featureKey.
		registry.registerFeature(DrareNoFeature.defaultKey) { DrareNoFeature(it.get()) }

		// Provider binding: each request builds a new DrareNoViewModel from registry
		// dependencies.
		registry.register(
			s0_2::class,
			BindingType.PROVIDER,
			DrareNoViewModel::class.java,
			ViewModelProviderBinder { DrareNoViewModel(it.get()) },
		)
	}
}
