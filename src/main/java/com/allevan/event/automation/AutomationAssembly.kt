/*
 * Wires automation-related bindings into a BindingRegistry. Four automations are each handed to
 * registerFactory under their companion key with a bindings object, and two classes are registered
 * with singleton scope directly on the registry.
 */
package com.allevan.event.automation

import app.di4.ModuleAssembly
import app.di.registry.BindingScope
import events.CurveHolder
import di.modules.AutomationBindings
import di.modules.ModuleBindings
import di.modules.ProviderBindings
import di.modules.ViewModelBindings
import app.schedule.MyScheduleAutomationRunner
import app.rootview.RootViewBindings
import app.rootview.ServiceBindings
import registration.registerFactory
import app.di.registry.BindingRegistry

class AutomationAssembly : ModuleAssembly {
    fun attach(parentScope: BindingScope) = Unit

    override fun register(registry: BindingRegistry) {
        // Each automation's companion key pairs with a different bindings object, so the key and
        // the bindings argument must be changed together.
        registerFactory(registry, AddActivityToMyScheduleAutomation.key, AutomationBindings())
        registerFactory(registry, RemoveActivityFromMyScheduleAutomation.key, ModuleBindings(0))
        registerFactory(registry, AddScheduleItemActivityAutomation.key, ProviderBindings(0))
        registerFactory(registry, RemoveScheduleItemActivityAutomation.key, ViewModelBindings(0))
        // Singleton scope is requested for the runner and for CurveHolder, with Unit passed as the
        // third argument in both calls.
        registry.register(MyScheduleAutomationRunner::class, BindingScope.SINGLETON, Unit, ServiceBindings(2))
        registry.register(CurveHolder::class, BindingScope.SINGLETON, Unit, RootViewBindings(1))
    }
}
