package app.modules2;

import app.badges2.BadgesFeature;
import app.di.BindingScope;
import app.di.args.ArgsHolder;

import wr.p_2;

import xr.m_2;

/**
 * Returns a new BadgesFeature on every call. Neither the scope nor the args are used past the
 * m_2.e calls.
 */
public final class FeatureBindingProvider implements p_2 {
    @Override
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindFeature");
        m_2.e(it, "it");
        return new BadgesFeature();
    }
}
