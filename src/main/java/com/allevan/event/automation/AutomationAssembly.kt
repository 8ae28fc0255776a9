package com.allevan.event.automation

import app.di4.ModuleAssembly
import binding.BindingScope
import events.CurveHolder
import events.EventKeys
import events.FavoritesFilter
import di.modules.AutomationBindings
import di.modules.ModuleBindings
import di.modules.ProviderBindings
import di.modules.ViewModelBindings
import app.schedule.MyScheduleAutomationRunner
import app.rootview.RootViewBindings
import app.rootview.ServiceBindings
import registration.registerFactory
import app.di.registry.BindingRegistry
import registry.ScopeType
import timetable.ScheduleKeys
import timetable.TimeslotKeys

class AutomationAssembly : ModuleAssembly {
    /**
     * Nothing is taken from the parent scope; every binding is added in bind.
     */
    override fun attach(parentScope: BindingScope) = Unit

    override fun bind(registry: BindingRegistry) {
        registerFactory(registry, EventKeys.key, AutomationBindings())
        registerFactory(registry, FavoritesFilter.key, ModuleBindings(0))
        registerFactory(registry, ScheduleKeys.key, ProviderBindings(0))
        registerFactory(registry, TimeslotKeys.key, ViewModelBindings(0))
        // These two are bound with singleton scope, unlike the factory registrations above.
        registry.addBinding(MyScheduleAutomationRunner::class, ScopeType.SINGLETON, Unit, ServiceBindings(2))
        registry.addBinding(CurveHolder::class, ScopeType.SINGLETON, Unit, RootViewBindings(1))
    }
}
