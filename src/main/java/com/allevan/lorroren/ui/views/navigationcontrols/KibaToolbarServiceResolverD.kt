/*
 * Resolves a RouteNavigator from the resolver each time it is invoked. It substitutes Unit for a
 * null key and wraps a copy of args in an ArgsHolder, then returns the output of Instances.unwrap.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import parameters.ArgsHolder
import resolution.Resolution as Instances
import app.navigation.RouteNavigator
import app.di.resolver.BindingResolver as Module

class KibaToolbarServiceResolverD(private val module: Module, private val key: Any?, private val args: Array<Any?>) : () -> Any? {
    /**
     * key picks the RouteNavigator instance; args are its arguments.
     */
    override fun invoke(): Any? = Instances.unwrap(module.resolve(RouteNavigator::class, key ?: Unit, ArgsHolder(*args.copyOf())))
}
