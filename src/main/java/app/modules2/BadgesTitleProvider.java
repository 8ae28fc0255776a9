package app.modules2;

import app.content.serializers.ContentStatus;
import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.args.ArgsHolder;

import analytics2.t1_2;

import ir.e0_2;

import java.util.Arrays;

import wr.p_2;

import xr.f0_2;
import xr.m_2;

/**
 * Provides a String. The ContentStatus name is resolved first and given to a
 * BadgesDirectoryLoader, and the loader's result is returned.
 */
public final class BadgesTitleProvider implements p_2 {
    @Override
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e(it, "it");
        Object[] noArgs = new Object[0];
        e0_2 unit = e0_2.a;
        String name = ((ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(f0_2.a.b(ContentStatus.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))))).getName();
        // The loader gets the whole binding scope, so it can resolve more values of its own. Its
        // third argument is null.
        BadgesDirectoryLoader loader = new BadgesDirectoryLoader(bindingScope, name, null);
        // The result of t1_2.e is cast to String; any other result fails the cast.
        return (String) t1_2.e(mr.g_2.s, loader);
    }
}
