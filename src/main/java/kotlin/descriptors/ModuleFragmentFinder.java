/*
 * A stateless singleton that takes a c0_2 module and reads its fragments through i0(g_2.f).L(). It
 * keeps only the ks.c_2 entries and returns what jr.w_2.M gives for that filtered list.
 */
package kotlin.descriptors;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.descriptors.g_2;

import app.descriptors.c0_2;

public final class ModuleFragmentFinder implements Function1<Object, Object> {
    public static final ModuleFragmentFinder INSTANCE = new ModuleFragmentFinder();

    @Override
    public Object invoke(final Object it) {
        final c0_2 module = (c0_2) it;
        final g_2.a_2 companion = g_2.d;
        final Iterable fragments = module.i0(g_2.f).L();
        final ArrayList<Object> matching = new ArrayList<>();
        // The filter keeps the fragments in their original order. If no fragment matches, M
        // receives an empty list.
        for (final Object fragment : fragments) {
            if (fragment instanceof ks.c_2) {
                matching.add(fragment);
            }
        }
        return (ks.c_2) jr.w_2.M(matching);
    }
}
