/*
 * Holds three small functions chosen by variant. Variant 0 binds a value that n_2.a builds from an
 * l0_2, variant 1 turns an r2.b_2 locale entry into its language tag, and any other value is a
 * fold step that joins elements into a comma-separated string.
 */
package app.di4;

import binding.BindingScope;
import app.ui.bind.l0_2;
import nv.n_2;
import params.ArgsHolder;
import json.template.TemplateConstants;
import wr.p_2;
import xr.m_2;

public final class LocaleModule implements p_2 {
    public final int variant;

    public LocaleModule(int i) {
        this.variant = i;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder argsHolder = (ArgsHolder) obj2;
                m_2.e(bindingScope, "$this$bindSingleton");
                m_2.e(argsHolder, "it");
                TemplateConstants.Companion.getClass();
                return n_2.a(new l0_2(1));
            case 1:
                return ((r2.b_2) obj2).a.toLanguageTag();
            default:
                String str = (String) obj;
                mr.f_2.a_2 element = (mr.f_2.a_2) obj2;
                m_2.e(str, "acc");
                m_2.e(element, "element");
                // Fold step: an empty accumulator gives the element alone, otherwise a comma, a
                // space and the element are appended, e.g. "a" followed by b gives "a, b".
                if (str.length() == 0) {
                    return element.toString();
                }
                return str + ", " + element;
        }
    }
}
