package app.di4;

import android.content.Context;
import binding.BindingScope;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import params.ArgsHolder;
import wr.p_2;
import xr.m_2;

/**
 * Provider binding that hands out the application-level context instead of the assembly's own
 * context object.
 */
public final class ApplicationContextProvider implements p_2 {
    public final ToolkitAssembly assembly;

    public ApplicationContextProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e(argsHolder, "it");
        // Every resolution asks again, so the context is never held in this object beyond the
        // assembly reference.
        Context applicationContext = this.assembly.context.getApplicationContext();
        m_2.d(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }
}
