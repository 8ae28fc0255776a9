/*
 * Holds two binding functions chosen by variant. Variant 0 builds a d0_2 client: it sets a base
 * URL and checks that the URL's last path segment is empty. It then adds an application/json
 * converter built from a resolved nv.b_2 value and sets the w_2 client resolved from the scope.
 * Any other variant builds an AutomationRunner whose setup collector wraps an AutomationFactory
 * holding the scope and a resolved AnalyticsTracker.
 */
package app.di4;

import analytics.AnalyticsTracker;
import app.automation.AutomationFactory;
import app.automation.AutomationRunner;
import app.automation.AutomationSetupCollector;
import app.core.ConsoleLogger;
import binding.BindingScope;
import gw.s_2;
import gw.u_2;
import gw.w_2;
import ir.e0_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import params.ArgsHolder;
import uw.d0_2;
import wr.p_2;
import xr.f0_2;
import xr.g0_2;
import xr.m_2;

public final class NetworkModule implements p_2 {
    public final int variant;

    public NetworkModule(int i) {
        this.variant = i;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder argsHolder = (ArgsHolder) obj2;
        int i = this.variant;
        // Shared by both branches to turn a Java class into the key passed to BindingScope.get.
        g0_2 kClassRegistry = f0_2.a;
        switch (i) {
            case 0:
                m_2.e(bindingScope, "$this$bindSingleton");
                m_2.e(argsHolder, "it");
                d0_2.b_2 builder = new d0_2.b_2();
                s_2.a_2 builder2 = new s_2.a_2();
                builder2.c(null, "https://localhost/");
                s_2 build = builder2.a();
                // f holds the parsed path segments; a base URL with a trailing slash leaves an
                // empty last segment, so the URL set above passes this check and any URL without
                // the slash throws.
                ArrayList arrayList = build.f;
                if (!"".equals(arrayList.get(arrayList.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + build);
                }
                builder.b = build;
                e0_2 unit = e0_2.a;
                iv.m_2 resolveTypeOrThrow2 = (iv.m_2) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(kClassRegistry.b(nv.b_2.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                Pattern pattern = u_2.d;
                u_2 parse = u_2.a_2.a("application/json");
                // Registers the JSON converter in the builder's list c, using the media type
                // parsed just above and the value resolved from the scope.
                builder.c.add(new vw.a_2(parse, new vw.c_2.a_2(resolveTypeOrThrow2)));
                // The client is set before builder.a() assembles the result from the fields filled
                // in above.
                builder.a = (w_2) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(kClassRegistry.b(w_2.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                return builder.a();
            default:
                m_2.e(bindingScope, "$this$bindProvider");
                m_2.e(argsHolder, "it");
                AutomationRunner.Companion.getClass();
                e0_2 unit2 = e0_2.a;
                AnalyticsTracker resolveTypeOrThrow = (AnalyticsTracker) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(kClassRegistry.b(AnalyticsTracker.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                m_2.e(AutomationRunner.Companion, "<this>");
                // The collector gets the factory, its class, and the name and JVM signature of its
                // setup method that takes a List.
                return new AutomationRunner(new AutomationSetupCollector(1, new AutomationFactory(bindingScope, resolveTypeOrThrow), AutomationFactory.class, "setup", "setup(Ljava/util/List;)V", 0));
        }
    }
}
