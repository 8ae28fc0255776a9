/*
 * Creates a new p_2 on each call from three parts: the module returned by moduleHolder.l(), the
 * stored storage, and an et.e_2 that wraps moduleHolder with the value 1.
 */
package kotlin.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.descriptors.j_2;
import kotlin.descriptors.p_2;

import qs.b0_2;

public final class BuiltInsModuleProvider implements Function0<Object> {
    public final j_2 moduleHolder;
    public final hu.d_2 storage;
    public BuiltInsModuleProvider(final j_2 moduleHolder, final hu.d_2 storage) {
        this.moduleHolder = moduleHolder;
        this.storage = storage;
    }

    @Override
    public Object invoke() {
        // Reading the static p_2.h makes Java initialise class p_2 before it is constructed. The
        // value read is discarded.
        final Object unused = p_2.h;
        final ks.k_2 builtIns = moduleHolder;
        final b0_2 builtInsModule = builtIns.l();
        return new p_2(
                builtInsModule,
                this.storage,
                new et.e_2(builtIns, 1)
        );
    }
}
