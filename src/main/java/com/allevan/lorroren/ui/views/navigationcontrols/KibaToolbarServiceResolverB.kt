package com.allevan.lorroren.ui.views.navigationcontrols

import arguments.ArgsHolder
import components.TransferTables
import instances.Instances
import resolution.Module

class KibaToolbarServiceResolverB(private val module: Module, private val key: Any?, private val args: Array<Any?>) : () -> Any? {
    /**
     * copyOf(0) gives an empty array, so only key picks the TransferTables instance.
     */
    override fun invoke(): Any? = Instances.unwrap(module.resolve(TransferTables::class, key, ArgsHolder(*args.copyOf(0))))
}
