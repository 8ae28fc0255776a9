/*
 * Returns the type given by the held e1_2's a method, after passing it with the text
 * "getType(...)" to m_2.d.
 */
package app.typeinfo;

import iu.c0_2;
import iu.e1_2;

import wr.a_2;

import xr.m_2;

public final class TypeProvider implements a_2 {
    public final e1_2 typeRef;

    public TypeProvider(e1_2 typeReference) {
        this.typeRef = typeReference;
    }

    @Override
    public final Object a() {
        c0_2 type = this.typeRef.a();
        m_2.d(type, "getType(...)");
        return type;
    }
}
