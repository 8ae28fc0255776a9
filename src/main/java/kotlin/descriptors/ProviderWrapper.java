/*
 * Wraps the captured module descriptor in a new j_2.b_2 on each call, so every call yields a
 * separate object holding the same descriptor.
 */
package kotlin.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.descriptors.j_2;

import qs.b0_2;

public final class ProviderWrapper implements Function0<Object> {
    public final b0_2 moduleDescriptor;
    public ProviderWrapper(final b0_2 moduleDescriptor) {
        this.moduleDescriptor = moduleDescriptor;
    }

    @Override
    public Object invoke() {
        return new j_2.b_2(moduleDescriptor);
    }
}
