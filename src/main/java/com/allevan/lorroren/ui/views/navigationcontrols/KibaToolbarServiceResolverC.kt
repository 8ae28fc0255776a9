/*
 * Resolves a Localization from the resolver on each invocation. A null key becomes Unit, and a
 * copy of args goes in an ArgsHolder. The resolved value is passed through Instances.unwrap before
 * it is returned.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import parameters.ArgsHolder
import resolution.Resolution as Instances
import app.di.resolver.BindingResolver as Module
import localization.Localization

class KibaToolbarServiceResolverC(private val module: Module, private val key: Any?, private val args: Array<Any?>) : () -> Any? {
    /**
     * key picks the Localization instance; args are its arguments.
     */
    override fun invoke(): Any? = Instances.unwrap(module.resolve(Localization::class, key ?: Unit, ArgsHolder(*args.copyOf())))
}
