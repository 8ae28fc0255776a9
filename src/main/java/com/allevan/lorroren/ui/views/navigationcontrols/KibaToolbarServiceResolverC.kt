package com.allevan.lorroren.ui.views.navigationcontrols

import arguments.ArgsHolder
import instances.Instances
import resolution.Module
import localization.Localization

class KibaToolbarServiceResolverC(private val module: Module, private val key: Any?, private val args: Array<Any?>) : () -> Any? {
    /**
     * copyOf(0) gives an empty array, so only key picks the Localization instance.
     */
    override fun invoke(): Any? = Instances.unwrap(module.resolve(Localization::class, key, ArgsHolder(*args.copyOf(0))))
}
