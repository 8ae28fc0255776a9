package app.di4;

import app.storage2.InternalStorageManager;
import binding.BindingScope;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import container.Container;
import deps.AppDependencies;
import params.ArgsHolder;
import wr.p_2;
import xr.m_2;

/**
 * Provider binding, so each resolution builds a new InternalStorageManager.
 */
public final class RepositoryProvider implements p_2 {
    public final ToolkitAssembly assembly;

    public RepositoryProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e(argsHolder, "it");
        // The global dependencies must already be set up and must be a Container, or this cast
        // fails on first resolution.
        return new InternalStorageManager(this.assembly.context, ((Container) AppDependencies.get()).context);
    }
}
