/*
 * Resolves a TransferTables from the resolver each time it is invoked. It passes Unit when the key
 * is null and a copy of args in an ArgsHolder, then returns what Instances.unwrap gives back for
 * the result.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import parameters.ArgsHolder
import ui.TransferTables
import resolution.Resolution as Instances
import app.di.resolver.BindingResolver as Module

class KibaToolbarServiceResolverB(private val module: Module, private val key: Any?, private val args: Array<Any?>) : () -> Any? {
    /**
     * key picks the TransferTables instance; args are its arguments.
     */
    override fun invoke(): Any? = Instances.unwrap(module.resolve(TransferTables::class, key ?: Unit, ArgsHolder(*args.copyOf())))
}
