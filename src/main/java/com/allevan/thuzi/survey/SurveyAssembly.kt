package com.allevan.thuzi.survey

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import configuration.AssemblyConfiguration
import featuresetup.registerFeature
import app.di.registry.BindingRegistry
import registry.BindingScope
import viewmodel.SurveyStore
import viewmodel.SurveyViewModel
import viewmodel.SurveyViewModelFactory

class SurveyAssembly : ModuleAssembly {

    // This module has nothing to configure.
    override fun configure(configuration: AssemblyConfiguration) {}

    override fun load(registry: BindingRegistry) {
        // Both constructor arguments are resolved by type, in order: Localization first, then
        // UrlParamResolver.
        registerFeature(registry, SurveyFeature.FEATURE_KEY) { container ->
            SurveyFeature(container.get(), container.get())
        }

        // A single SurveyStore is created at load time and handed to this factory.
        registry.register(s0_2::class, BindingScope.PROVIDER, SurveyViewModel::class.java, SurveyViewModelFactory(SurveyStore()))
    }
}
