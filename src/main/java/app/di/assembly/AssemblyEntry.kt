package app.di.assembly

import app.di4.ModuleAssembly

/** A loaded assembly, equal to any other entry of the same assembly class. */
data class AssemblyEntry(val type: Class<out ModuleAssembly>) {
    constructor(assembly: ModuleAssembly) : this(assembly.javaClass)
}
