package com.allevan.lorroren.session

import app.di4.ModuleAssembly
import configuration.Configuration
import app.di.registry.BindingRegistry
import registry.BindingScope
import session.SessionManager2
import session.TransferFunction

/**
 * Assembly to manage application session.
 *
 * Provides [SessionManager2] as a singleton.
 */
class SessionAssembly : ModuleAssembly {

    override fun configure(configuration: Configuration) {
        // No need.
    }

    /**
     * Binds one shared SessionManager2, with Unit as the qualifier and TransferFunction as the
     * factory.
     */
    override fun register(registry: BindingRegistry) {
        registry.register(
            key = SessionManager2::class,
            scope = BindingScope.SINGLETON,
            qualifier = Unit,
            factory = TransferFunction(),
        )
    }
}
