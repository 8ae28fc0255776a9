/*
 * On each call, looks up the entry keyed by g_2.h through ns.t_2.c in the module from
 * moduleInfo.g().a. The lookup gets an ns.f0_2 built from storage and that module, and the method
 * returns s() of the result.
 */
package kotlin.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.descriptors.g_2;
import kotlin.descriptors.p_2;

import qs.b0_2;

public final class ResolverProvider implements Function0<Object> {
    public final p_2 moduleInfo;
    public final hu.d_2 storage;
    public ResolverProvider(final p_2 moduleInfo, final hu.d_2 storage) {
        this.moduleInfo = moduleInfo;
        this.storage = storage;
    }

    @Override
    public Object invoke() {
        final b0_2 provider = moduleInfo.g().a;
        final g_2.a_2 companion = g_2.d;
        // The result of getClass() is discarded, so the line's only effect is a
        // NullPointerException when g_2.d is null.
        companion.getClass();
        final rt.b_2 lookupId = g_2.h;
        final b0_2 descriptor = moduleInfo.g().a;
        final ns.f0_2 args = new ns.f0_2(storage, descriptor);
        return ns.t_2.c(provider, lookupId, args).s();
    }
}
