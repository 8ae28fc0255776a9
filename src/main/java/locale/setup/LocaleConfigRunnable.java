/*
 * Selector 0 runs a one-time locale sync on API 33 and above. The enabled state of the
 * AppLocalesMetadataHolderService component marks whether it has already run. It first looks for
 * current locales through the registered delegates. Only when that list is empty does it write the
 * locales from l3.b_2.b to the locale service. It then sets the static g_2.x flag on every API
 * level. Any other selector posts a new Sentry f_2 task, built from the argument, to the main
 * looper.
 */
package locale.setup;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import locale.setup.g_2;

import java.lang.ref.WeakReference;

public final class LocaleConfigRunnable implements Runnable {
    public final int kind;
    public final Object arg;

    public LocaleConfigRunnable(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final void run() {
        u3.e_2 localeListCompatB;
        switch (this.kind) {
            case 0:
                final Context context = (Context) this.arg;
                if (Build.VERSION.SDK_INT >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Runs once: pushes stored app locales to the framework, then enables the holder service
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // Takes the locale service from the first live delegate with a non-null
                        // context and wraps its locale list; otherwise falls back to u3.e_2.b.
                        findLocales:
                        {
                            if (Build.VERSION.SDK_INT >= 33) {
                                r.b_2<WeakReference<g_2>> delegates = g_2.y;
                                r.d_2 iterator = delegates.new a_2();
                                while (true) {
                                    Object objA;
                                    if (iterator.hasNext()) {
                                        g_2 appCompatDelegate = (g_2) ((WeakReference) iterator.next()).get();
                                        // Cleared weak references and delegates without a context
                                        // are skipped.
                                        if (appCompatDelegate == null) {
                                            continue;
                                        }
                                        Context contextH = appCompatDelegate.h();
                                        if (contextH == null) {
                                            continue;
                                        }
                                        objA = contextH.getSystemService("locale");
                                    } else {
                                        objA = null;
                                    }
                                    if (objA != null) {
                                        LocaleList localeList = g_2.b_2.a(objA);
                                        localeListCompatB = new u3.e_2(new u3.g_2(localeList));
                                        break findLocales;
                                    }
                                    // Reached when the iterator is exhausted, or when the first
                                    // usable delegate has no locale service; the loop does not try
                                    // later delegates in that case.
                                    break;
                                }
                                localeListCompatB = u3.e_2.b;
                            } else {
                                localeListCompatB = g_2.u;
                                if (localeListCompatB == null) {
                                    localeListCompatB = u3.e_2.b;
                                }
                            }
                        }
                        // Locales from l3.b_2.b are written only when the current list is empty,
                        // so existing locales are left in place.
                        if (localeListCompatB.a.a.isEmpty()) {
                            String strB = l3.b_2.b(context);
                            Object localeManager = context.getSystemService("locale");
                            // Without a locale service nothing is written, but the component is
                            // still enabled below, so the sync is not retried.
                            if (localeManager != null) {
                                g_2.b_2.b(localeManager, g_2.a_2.a(strB));
                            }
                        }
                        // Arguments 1, 1 mean the enabled state and DONT_KILL_APP; enabling is
                        // what stops this block from running again.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set regardless of API level and of whether the sync ran.
                g_2.x = true;
                break;
            default:
                // The task runs later on the main thread rather than on the calling thread.
                new Handler(Looper.getMainLooper()).post(new io.sentry.android.core.performance.f_2((io.sentry.android.core.performance.g_2) this.arg));
                break;
        }
    }
}
