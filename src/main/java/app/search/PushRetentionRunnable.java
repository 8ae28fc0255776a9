/*
 * Runnable with two unrelated jobs, chosen by variant. Variant 0 treats cont as a SearchFragment
 * and calls j0(0) on its results list. Any other variant treats cont as FirebaseMessaging and
 * keeps the stored "proxy_retention" preference in line with ctx.f(). When the stored value is
 * missing or differs, it builds a request task, or an already-failed task below the version
 * threshold, and hands it a d0_2 listener holding the context and the flag. Finally it calls
 * ctx.e() if f() is true.
 */
package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import h7.y_2;

import java.io.IOException;

import m8.h0_2;

import tb.c0_2;
import tb.d0_2;
import tb.e0_2;
import tb.u_2;

public final class PushRetentionRunnable implements Runnable {
    /**
     * variant selects the branch in run(), and cont's runtime type must match that branch or the
     * cast throws ClassCastException.
     */
    public final int variant;
    public final Object cont;

    public PushRetentionRunnable(Object obj, int i) {
        this.variant = i;
        this.cont = obj;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                ((SearchFragment) cont).requireBinding().resultsList.j0(0);
                return;
            default:
                {
                    FirebaseMessaging ctx = (FirebaseMessaging) cont;
                    Context context = ctx.c;
                    c0_2.a(context);
                    u_2 store = ctx.d;
                    boolean mine = ctx.f();
                    SharedPreferences prefs = e0_2.a(context);
                    // When the preference exists and already equals mine, no request is built.
                    if (!prefs.contains("proxy_retention")
                            || prefs.getBoolean("proxy_retention", false) != mine) {
                        h7.c_2 holder = store.c;
                        h0_2 clearTask;
                        if (holder.c.a() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", mine);
                            h7.c0_2 instance = h7.c0_2.a(holder.b);
                            int requestId;
                            // The counter is read and incremented under the instance lock, so
                            // concurrent callers get distinct request ids.
                            synchronized (instance) {
                                requestId = instance.d++;
                            }
                            clearTask = instance.b(new y_2(requestId, 4, bundle));
                        } else {
                            // Below the threshold the task is already failed with IOException, and
                            // it still receives the same d0_2 listener.
                            clearTask = m8.m_2.d(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        clearTask.d(new i5.f_2(), new d0_2(context, mine));
                    }
                    // f() is called again here rather than reusing mine.
                    if (ctx.f()) {
                        ctx.e();
                    }
                    return;
                }
        }
    }
}
