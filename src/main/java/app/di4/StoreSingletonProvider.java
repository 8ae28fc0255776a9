/*
 * Builds a new Store on each call from the context of the ToolkitAssembly passed at construction,
 * after null-checking the binding scope and the argument holder it receives.
 */
package app.di4;

import binding.BindingScope;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import params.ArgsHolder;
import store.Store;
import wr.p_2;
import xr.m_2;

public final class StoreSingletonProvider implements p_2 {
    public final ToolkitAssembly assembly;

    public StoreSingletonProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindSingleton");
        m_2.e(argsHolder, "it");
        return new Store(this.assembly.context);
    }
}
