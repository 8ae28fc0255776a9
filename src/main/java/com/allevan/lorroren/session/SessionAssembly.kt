package com.allevan.lorroren.session

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import dependencies.AppDependencies
import session.ConcreteSessionManager
import session.SessionManager2
import settings.ConcreteSessionSettings
import settings.SessionSettings

/**
 * Assembly to manage application session.
 *
 * Provides [SessionManager2] as a singleton.
 */
class SessionAssembly : ModuleAssembly {

    /**
     * Binds one shared SessionManager2, with Unit as the tag and ConcreteSessionManager as the
     * factory.
     */
    override fun register(registry: BindingRegistry) {
        registry.register(
            createdType = SessionManager2::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = { _, _ -> ConcreteSessionManager(AppDependencies.instance.logger) },
        )
        // The settings the main activity observes; one instance for every activity.
        registry.register(SessionSettings::class, BindingScope.SINGLETON, Unit) { _, _ -> ConcreteSessionSettings() }
    }
}
