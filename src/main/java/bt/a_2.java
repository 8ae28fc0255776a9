/*
 * Override-resolution callbacks built on a2.f_2 that collect results into a caller-owned
 * LinkedHashSet. A fake override gets a callback that forwards to the stored reporter, and is then
 * added to the set. A conflict report only checks its second argument. Overridden descriptors are
 * set on every member, or only on fake overrides when the flag is true. A null required argument
 * goes to n0, which always throws.
 */
package bt;

import eu.u_2;

import ir.Unit;

import java.util.Collection;
import java.util.LinkedHashSet;

import wr.Function1;

public final class a_2 extends a2.f_2 {
    public final u_2 s;
    public final LinkedHashSet t;
    public final boolean u;

    public a_2(u_2 reporter, LinkedHashSet result, boolean fakeOverridesOnly) {
        super();
        s = reporter;
        t = result;
        u = fakeOverridesOnly;
    }

    /**
     * Maps an index to the message's parameter and method names: 0 gives fakeOverride with
     * addFakeOverride, 1 and 2 give fromSuper or fromCurrent with conflict, 3 and 4 give member or
     * overridden with setOverriddenDescriptors; any other index uses the index-0 pair. It never
     * returns normally.
     */
    public static void n0(int index) {
        Object[] args = new Object[3];
        switch (index) {
            case 1:
                args[0] = "fromSuper";
                break;
            case 2:
                args[0] = "fromCurrent";
                break;
            case 3:
                args[0] = "member";
                break;
            case 4:
                args[0] = "overridden";
                break;
            default:
                args[0] = "fakeOverride";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1";
        switch (index) {
            case 1:
            case 2:
                args[2] = "conflict";
                break;
            case 3:
            case 4:
                args[2] = "setOverriddenDescriptors";
                break;
            default:
                args[2] = "addFakeOverride";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(format);
    }

    @Override
    public final void M(ns.b_2 fakeOverride) {
        if (fakeOverride == null) {
            n0(0);
            // Unreachable, because n0 always throws; it only ends the path for the compiler.
            throw null;
        }
        ut.k_2.r(fakeOverride, new Function1() {
            @Override
            public final Object invoke(Object o) {
                ns.b_2 descriptor = (ns.b_2) o;
                if (descriptor == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                }
                a_2.this.s.b(descriptor);
                return Unit.INSTANCE;
            }
        });
        // Added after the callback is handed to ut.k_2.r; the LinkedHashSet ignores duplicates and
        // keeps first-insertion order.
        t.add(fakeOverride);
    }

    @Override
    public final void P(ns.b_2 fromSuper, ns.b_2 fromCurrent) {
        // Only fromCurrent is checked; fromSuper is never tested, and nothing else happens here.
        if (fromCurrent == null) {
            n0(2);
            throw null;
        }
    }

    @Override
    public final void k0(ns.b_2 member, Collection<? extends ns.b_2> overridden) {
        if (member == null) {
            n0(3);
            throw null;
        }
        // With u false, every member gets the overridden collection; with u true, a member whose
        // h() is any kind other than FAKE_OVERRIDE is left unchanged.
        if (!u || member.h() == ns.b_2.a_2.FAKE_OVERRIDE) {
            member.M0(overridden);
        }
    }
}
