/*
 * Maps each supertype of a class node to a class. For every element of node.m().b(), it takes the
 * classifier's b() result when that result is an ns.e_2, replaces it with mapper.f(...) when that
 * is non-null, and collects the results in supertype order.
 */
package kotlin.descriptors;

import iu.c0_2;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.descriptors.p_2;

public final class SupertypeClassesProvider implements ru.b_2.b_3 {
    public final p_2 mapper;
    public SupertypeClassesProvider(final p_2 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Iterable b(final Object node) {
        final Collection<c0_2> supertypes = ((ns.e_2) node).m().b();
        final ArrayList<ns.e_2> classes = new ArrayList<>();
        for (final c0_2 supertype : supertypes) {
            final ns.h_2 classifier = supertype.n0().q();
            // A supertype with a null classifier, or one whose b() is not an ns.e_2, adds nothing.
            // For example, three supertypes with one such entry yield a list of two.
            final ns.h_2 original = classifier != null ? classifier.b() : null;
            final ns.e_2 classDescriptor = original instanceof ns.e_2 ? (ns.e_2) original : null;
            ns.e_2 mapped = null;
            if (classDescriptor != null) {
                // Falls back to the class itself when the mapper has no replacement.
                mapped = mapper.f(classDescriptor);
                if (mapped == null) {
                    mapped = classDescriptor;
                }
            }
            // mapped is null only when no class descriptor was found, because the fallback above
            // always fills it otherwise.
            if (mapped != null) {
                classes.add(mapped);
            }
        }
        return classes;
    }
}
