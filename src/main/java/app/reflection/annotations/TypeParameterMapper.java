/*
 * Maps a type parameter to a new d1_2 when the owner's map d holds an index for it, and returns
 * null otherwise.
 */
package app.reflection.annotations;

import app.binding.c0_2;

import app.reflection.annotations.i;
import app.reflection.annotations.k_2;

import et.d1_2;

import ht.r_2;

public final class TypeParameterMapper implements wr.l_2 {
    public final k_2 owner;

    public TypeParameterMapper(k_2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object obj) {
        r_2 typeParameter = (r_2) obj;
        xr.m_2.e(typeParameter, "typeParameter");
        k_2 owner = this.owner;
        ns.l_2 descriptor = owner.b;
        Integer num = (Integer) owner.d.get(typeParameter);
        d1_2 typeParameterResult = null;
        if (num != null) {
            int intValue = num.intValue();
            i context = owner.a;
            xr.m_2.e(context, "<this>");
            // The new context takes the old context's a and c fields, puts the owner between them,
            // and is then combined with the descriptor's annotations by c0_2.d.
            i copiedContext = c0_2.d(new i(context.a, owner, (ir.j_2) context.c), descriptor.getAnnotations());
            // The index is offset by owner.c. For example, with c equal to 2 and a stored number
            // of 3, index 5 is passed.
            typeParameterResult = new d1_2(copiedContext, typeParameter, owner.c + intValue, descriptor);
        }
        return typeParameterResult;
    }
}
