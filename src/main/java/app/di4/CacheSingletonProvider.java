package app.di4;

import binding.BindingScope;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import flags.FeatureFlagsImpl;
import params.ArgsHolder;
import wr.p_2;
import xr.m_2;

/**
 * Like the Store provider, this builds a new FeatureFlagsImpl on every call. Only the binding
 * decides whether it is shared.
 */
public final class CacheSingletonProvider implements p_2 {
    public final ToolkitAssembly assembly;

    public CacheSingletonProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindSingleton");
        m_2.e(argsHolder, "it");
        return new FeatureFlagsImpl(this.assembly.context);
    }
}
