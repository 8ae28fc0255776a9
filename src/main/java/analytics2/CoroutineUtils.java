/*
 * Static helpers that start and run coroutines, plus a view-name helper and a flag value source.
 * startCoroutine and async pass the scope and a context to xu.x_2.b, create a coroutine object and
 * start it with a start mode and the block. runBlocking starts a coroutine and parks the calling
 * thread until the coroutine's state stops being an xu.g1_2, then returns the result or rethrows
 * the failure. withContextUndispatched runs the block in place or dispatches it, depending on how
 * the new context compares with the caller's. sneakyThrow lets those failures escape without being
 * wrapped.
 */
package analytics2;

import android.view.KeyEvent;

import com.google.android.gms.internal.measurement.wd_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public final class CoroutineUtils implements FlagValueSource {
    public static final CoroutineUtils INSTANCE = new CoroutineUtils();

    /**
     * Unlike async, the start mode is always DEFAULT and the context is always mr.g_2.s; the
     * started coroutine is returned to the caller.
     */
    public static xu.j0_2 startCoroutine(cv.d_2 scope, wr.p_2 block) {
        xu.d0_2 start = xu.d0_2.DEFAULT;
        mr.f_2 newContext = xu.x_2.b(scope, mr.g_2.s);
        xu.j0_2 coroutine = new xu.j0_2<>(newContext, true);
        coroutine.o0(start, coroutine, block);
        return coroutine;
    }

    /**
     * Returns null for a null view, otherwise the canonical class name, falling back to the simple
     * name for classes without one, such as anonymous or local classes.
     */
    public static String getViewName(KeyEvent.Callback view) {
        if (view == null)
            return null;
        String canonicalName = view.getClass().getCanonicalName();
        if (canonicalName != null)
            return canonicalName;
        return view.getClass().getSimpleName();
    }

    public static xu.a2_2 async(xu.b0_2 scope, mr.f_2 context, xu.d0_2 start, wr.p_2 block, int defaults) {
        // Bits of defaults mark parameters to replace with their default values.
        if ((defaults & 1) != 0) {
            context = mr.g_2.s;
        }
        if ((defaults & 2) != 0) {
            start = xu.d0_2.DEFAULT;
        }
        mr.f_2 newContext = xu.x_2.b(scope, context);
        xu.a2_2 coroutine;
        // For example, defaults = 3 replaces both arguments, so the coroutine gets context
        // mr.g_2.s and start DEFAULT; only a LAZY start builds xu.r1_2, which receives the block
        // when constructed.
        if (start == xu.d0_2.LAZY) {
            coroutine = new xu.r1_2(newContext, block);
        } else {
            coroutine = new xu.a2_2(newContext, true);
        }
        coroutine.o0(start, coroutine, block);
        return coroutine;
    }

    public static Object runBlocking(mr.f_2 context, wr.p_2 block) {
        Thread currentThread = Thread.currentThread();
        mr.e_2 contextElement = context.v0(mr.e_2.a_2.s);
        xu.y0_2 loopCandidate;
        mr.f_2 newContext;
        // When the context has no element under key mr.e_2.a_2.s, a loop from xu.e2_2.a() is added
        // to it; otherwise that element is reused as the loop if it is an xu.y0_2, else one is
        // taken from xu.e2_2.a.get().
        if (contextElement == null) {
            loopCandidate = xu.e2_2.a();
            newContext = xu.x_2.a(mr.g_2.s, context.m(loopCandidate), true);
            ev.c_2 eventLoop = xu.s0_2.a;
            // In both branches xu.s0_2.a is added only when the new context is not that object and
            // still lacks an element under the same key.
            if (newContext != eventLoop && newContext.v0(mr.e_2.a_2.s) == null)
                newContext = newContext.m(eventLoop);
        } else {
            if (contextElement instanceof xu.y0_2)
                loopCandidate = (xu.y0_2) contextElement;
            else
                loopCandidate = xu.e2_2.a.get();
            newContext = xu.x_2.a(mr.g_2.s, context, true);
            ev.c_2 eventLoop = xu.s0_2.a;
            if (newContext != eventLoop && newContext.v0(mr.e_2.a_2.s) == null)
                newContext = newContext.m(eventLoop);
        }
        xu.e_2 coroutine = new xu.e_2<>(newContext, currentThread, loopCandidate);
        coroutine.o0(xu.d0_2.DEFAULT, coroutine, block);
        xu.y0_2 eventLoop = coroutine.w;
        // e1(false) here is paired with c1(false) in the finally block, so the second call runs
        // even if the wait loop throws.
        if (eventLoop != null) {
            int loopMode = xu.y0_2.x;
            eventLoop.e1(false);
        }

        AtomicReferenceFieldUpdater state;
        try {
            // Each pass parks for the time returned by the loop's f1(), or Long.MAX_VALUE without
            // a loop, until the coroutine state is no longer an xu.g1_2. An interrupt is passed to
            // the coroutine as InterruptedException rather than ending the wait, so the thread
            // keeps waiting for the coroutine to finish.
            while (true) {
                long parkNanos = eventLoop != null ? eventLoop.f1() : Long.MAX_VALUE;
                state = xu.p1_2.s;
                boolean active = state.get(coroutine) instanceof xu.g1_2;
                if (!active) {
                    break;
                }
                LockSupport.parkNanos(coroutine, parkNanos);
                if (Thread.interrupted())
                    coroutine.A(new InterruptedException());
            }
        } finally {
            if (eventLoop != null) {
                int loopMode = xu.y0_2.x;
                eventLoop.c1(false);
            }
        }

        // A final state of type xu.t_2 carries a throwable in field a, which is rethrown
        // unwrapped; any other state is returned as the result.
        Object result = xu.q1_2.a(state.get(coroutine));
        xu.t_2 failure;
        if (result instanceof xu.t_2)
            failure = (xu.t_2) result;
        else
            failure = null;
        if (failure != null)
            throw sneakyThrow(failure.a);
        return result;
    }

    public static Object runBlockingDefault(wr.p_2 block) {
        return runBlocking(mr.g_2.s, block);
    }

    /**
     * The path depends on the new context. If it is the same object as the caller's, the block
     * runs directly with a cv.s_2 completion. If the elements under key mr.e_2.a_2.s differ, a new
     * coroutine is dispatched and COROUTINE_SUSPENDED may be returned. Otherwise the block runs in
     * place, with the context's state swapped through cv.a0_2.c and restored afterwards.
     */
    public static final Object withContextUndispatched(mr.f_2 newContext, wr.p_2 block, mr.d_2 uCont) {
        Object result;
        mr.f_2 oldContext;
        oldContext = uCont.e();
        if (!(Boolean) newContext.Q(Boolean.FALSE, new cv.z_2(1))) {
            newContext = oldContext.m(newContext);
        } else {
            newContext = xu.x_2.a(oldContext, newContext, false);
        }

        at.l0_2.f(newContext);
        if (newContext == oldContext) {
            cv.s_2 undispatchedCompletion = new cv.s_2<>(uCont, newContext);
            result = dv.a_2.d(undispatchedCompletion, true, undispatchedCompletion, block);
        } else {
            mr.e_2.a_2 key = mr.e_2.a_2.s;
            if (!xr.m_2.a(newContext.v0(key), oldContext.v0(key))) {
                xu.a_2 dispatchedCoroutine = new xu.p0_2<>(uCont, newContext);
                try {
                    mr.d_2 intercepted = ImageEncoderFactory.interceptContinuation(
                            ImageEncoderFactory.createCoroutineUnintercepted(dispatchedCoroutine, dispatchedCoroutine, block));
                    cv.h_2.a(ir.e0_2.a, intercepted);
                } catch (Throwable error) {
                    Throwable exception = error;
                    if (exception instanceof xu.o0_2)
                        exception = ((xu.o0_2) exception).s;
                    dispatchedCoroutine.g(ir.q_2.a(exception));
                    throw sneakyThrow(exception);
                }

                // The decision field starts at 0. If it is still 0, a compare-and-set to 1 marks
                // the caller as suspended and COROUTINE_SUSPENDED is returned. A 2 means the block
                // already finished, so its result is returned or its failure rethrown. Any other
                // value throws, and a lost race retries the loop.
                AtomicIntegerFieldUpdater decision = xu.p0_2.w;
                do {
                    int current = decision.get(dispatchedCoroutine);
                    if (current != 0) {
                        if (current != 2)
                            throw new IllegalStateException("Already suspended");
                        result = xu.q1_2.a(xu.p1_2.s.get(dispatchedCoroutine));
                        if (result instanceof xu.t_2)
                            throw sneakyThrow(((xu.t_2) result).a);
                        return result;
                    }
                } while (!decision.compareAndSet(dispatchedCoroutine, 0, 1));
                result = nr.a_2.COROUTINE_SUSPENDED;
            } else {
                xu.k2_2 undispatchedCompletion = new xu.k2_2<>(uCont, newContext);
                mr.f_2 context = undispatchedCompletion.u;
                // Restoring previousState in finally keeps the context's state balanced even when
                // the block throws.
                Object previousState = cv.a0_2.c(context, null);

                try {
                    result = dv.a_2.d(undispatchedCompletion, true, undispatchedCompletion, block);
                } finally {
                    cv.a0_2.a(context, previousState);
                }
            }
        }
        return result;
    }

    @Override
    public Object get() {
        List localList = ConfigFlags.ALL;
        return wd_2.t.get().g();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at each call site, so callers can write throw sneakyThrow(x) and the
        // compiler treats even a checked throwable as unchecked.
        throw (T) thrown;
    }
}
