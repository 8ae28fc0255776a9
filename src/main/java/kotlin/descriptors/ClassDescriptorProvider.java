/*
 * Builds a new abstract, interface-kind n_2 on each call. It is owned by the module in context.a
 * and takes g_2.g as its second argument.
 */
package kotlin.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.descriptors.a_2;
import kotlin.descriptors.g_2;

import qs.b0_2;
import qs.n_2;

public final class ClassDescriptorProvider implements Function0<Object> {
    public final g_2 context;
    public final hu.d_2 storage;
    public ClassDescriptorProvider(final g_2 context, final hu.d_2 storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public Object invoke() {
        final g_2 owner = context;
        final b0_2 module = owner.a;
        final n_2 classDescriptor = new n_2(
                owner.b.i(module),
                g_2.g,
                ns.a0_2.ABSTRACT,
                ns.f_2.INTERFACE,
                hv.d_2.m(module.v.e()),
                this.storage
        );
        // f0 runs only after construction because the new a_2 needs the finished descriptor
        // itself. The descriptor is handed out only once this call has completed.
        classDescriptor.f0(new a_2(this.storage, classDescriptor), jr.a0_2.s, null);
        return classDescriptor;
    }
}
