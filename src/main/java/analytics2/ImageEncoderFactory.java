/*
 * Combines unrelated static helpers with two instance roles. createCoroutineUnintercepted,
 * interceptContinuation and runUndispatched build or wrap continuations, and
 * CoroutineUtils.withContextUndispatched chains the first two to dispatch a block. minusKey and
 * contextOf build or update attribute sets from os.g_2 keys. As a FlagValueSource, get returns an
 * int read from ic_2.t; as an encoder, b picks an encoder by the format's ordinal and delegates
 * the call to it.
 */
package analytics2;

import com.google.android.gms.internal.measurement.ic_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageEncoderFactory implements FlagValueSource, vc.s_2 {
    public static final ImageEncoderFactory INSTANCE = new ImageEncoderFactory();

    /**
     * A block that is an or.a_2 builds its own continuation through q. Otherwise the wrapper is
     * nr.b_2 when the completion's context is exactly mr.g_2.s, and nr.c_2, which also receives
     * the context, for any other context.
     */
    public static mr.d_2 createCoroutineUnintercepted(mr.d_2 receiver, mr.d_2 completion, wr.p_2 function) {
        if (function instanceof or.a_2) {
            return ((or.a_2) function).q(receiver, completion);
        }
        mr.f_2 context = completion.e();
        if (context == mr.g_2.s) {
            return new nr.b_2(completion, receiver, function);
        }
        return new nr.c_2(completion, context, function, receiver);
    }

    public static final ui.d_2 wrapObservable(l6.h_2 source) {
        return new ui.d_2(source);
    }

    /**
     * The intercepted continuation is cached in u_3 and reused while it is non-null; without an
     * interceptor the continuation itself is cached. A continuation that is not an or.c_2 is
     * returned unchanged.
     */
    public static mr.d_2 interceptContinuation(mr.d_2 continuation) {
        or.c_2 cont;
        if (continuation instanceof or.c_2) {
            cont = (or.c_2) continuation;
        } else {
            cont = null;
        }
        if (cont != null) {
            continuation = cont.u_3;
            if (continuation == null) {
                mr.e_2 interceptor = cont.e().v0(mr.e_2.a_2.s);
                if (interceptor != null) {
                    continuation = interceptor.j(cont);
                } else {
                    continuation = cont;
                }
                cont.u_3 = continuation;
            }
        }
        return continuation;
    }

    /**
     * Returns the attributes unchanged when the key read from them already equals key. Otherwise
     * any existing iu.j_2 entry is filtered out, and a new set is built only if that shortened the
     * list. Then, for a non-empty key, a new iu.j_2 is added unless the slot found by its class's
     * qualified name is already filled.
     */
    public static final iu.x0_2 minusKey(iu.x0_2 attributes, os.g_2 key) {
        if (iu.k_2.a(attributes) == key) {
            return attributes;
        }
        iu.j_2 existing = (iu.j_2) iu.k_2.b.a(iu.k_2.a[0], attributes);
        if (existing != null) {
            iu.x0_2 filtered;
            if (!attributes.isEmpty()) {
                Iterable entries = attributes.s;
                ArrayList list = new ArrayList<>();
                for (Object entry : entries) {
                    if (!xr.m_2.a(entry, existing)) {
                        list.add(entry);
                    }
                }
                if (list.size() != attributes.s.e()) {
                    filtered = iu.x0_2.a_2.l(list);
                } else {
                    filtered = attributes;
                }
            } else {
                filtered = attributes;
            }
            if (filtered != null) {
                attributes = filtered;
            }
        }
        if (key.iterator().hasNext() || !key.isEmpty()) {
            iu.j_2 combined = new iu.j_2(key);
            iu.x0_2.a_2 holder = iu.x0_2.t;
            es.c_2<? extends iu.j_2> combinedKey = combined.b();
            String qualifiedName = combinedKey.p();
            int index = holder.m((ConcurrentHashMap) holder.a, qualifiedName, new ou.b0_2(holder));
            if (attributes.s.get(index) == null) {
                if (attributes.isEmpty()) {
                    return new iu.x0_2(hv.d_2.m(combined));
                }
                return iu.x0_2.a_2.l(jr.w_2.b0(jr.w_2.m0(attributes), combined));
            }
        }
        return attributes;
    }

    /**
     * An empty key set maps to the shared iu.x0_2.u; any other key set gets a new set holding one
     * iu.j_2 built from the keys.
     */
    public static final iu.x0_2 contextOf(os.g_2 keys) {
        boolean hasNoKeys = keys.isEmpty();
        if (hasNoKeys) {
            return iu.x0_2.u;
        }
        List entries = hv.d_2.m(new iu.j_2(keys));
        return iu.x0_2.a_2.l(entries);
    }

    /**
     * Unlike createCoroutineUnintercepted, this calls the block at once through o, wrapping the
     * completion in nr.d_2 for context mr.g_2.s or nr.e_2 otherwise, and returns whatever the
     * block returns.
     */
    public static Object runUndispatched(wr.p_2 function, Object receiver, mr.d_2 completion) {
        mr.f_2 completionContext = completion.e();
        or.a_2 continuation = completionContext == mr.g_2.s
                ? new nr.d_2(completion)
                : new nr.e_2(completion, completionContext);
        return function.o(receiver, continuation);
    }

    @Override
    public Object get() {
        List localList = ConfigFlags.ALL;
        // The value read from ic_2.t is narrowed to int by a cast before being boxed and returned.
        var value = ic_2.t.get().c0();
        var iValue = (int) value;
        return iValue;
    }

    @Override
    public ad.b_2 b(String contents, vc.a_2 format, int width, int height, Map hints)
            throws vc.t_2 {
        vc.s_2 encoder;
        // Ordinals 9, 12 and 13, and any above 15, have no case and throw
        // IllegalArgumentException, so each supported format needs its own case here.
        switch (format.ordinal()) {
            case 0:
                encoder = new d6.a_2();
                break;
            case 1:
                encoder = new jd.b_2();
                break;
            case 2:
                encoder = new jd.f_2();
                break;
            case 3:
                encoder = new jd.h_2();
                break;
            case 4:
                encoder = new jd.d_2();
                break;
            case 5:
                encoder = new b1.q_2();
                break;
            case 6:
                encoder = new jd.l_2();
                break;
            case 7:
                encoder = new jd.j_2();
                break;
            case 8:
                encoder = new jd.o_2();
                break;
            case 10:
                encoder = new b6.b_2();
                break;
            case 11:
                encoder = new cl.d_2();
                break;
            case 14:
                encoder = new jd.u_2();
                break;
            case 15:
                encoder = new jd.b0_2();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return encoder.b(contents, format, width, height, hints);
    }
}
