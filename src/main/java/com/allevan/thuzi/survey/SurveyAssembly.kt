/*
 * Registers the survey feature under SurveyFeature.FEATURE_KEY, and binds SurveyViewModel as a
 * ViewModel with PROVIDER scope. The view model class is the qualifier, so lookups must pass that
 * class.
 */
package com.allevan.thuzi.survey

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import features.registerFeature
import app.di.injection.Injector
import dependencies.get
import parameters.ArgsHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import survey.viewmodel.SurveyViewModel

class SurveyAssembly : ModuleAssembly {

    // This module has nothing to configure.
    fun configure(configuration: Any) {}

    override fun register(registry: BindingRegistry) {
        // Each container.get() call fills one SurveyFeature constructor parameter: the
        // Localization first, then the UrlParamResolver.
        registerFeature(registry, SurveyFeature.FEATURE_KEY) { container ->
            SurveyFeature(container.get(), container.get())
        }

        // The survey screen's view model, keyed by its class.
        registry.register(ViewModel::class, BindingScope.PROVIDER, SurveyViewModel::class.java) { injector: Injector, _: ArgsHolder -> SurveyViewModel(injector.get()) }
    }
}
