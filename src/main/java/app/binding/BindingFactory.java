/*
 * Builds one object per kind from the kind fixed at construction. Kind 0 gives a UserProvider,
 * kind 1 gives hv.d_2.a applied to the saved start and end of a v2.n_2, and any other kind gives a
 * DeviceLinkingCommand. Kind 0 and the default treat the arguments as a BindingScope and an
 * ArgsHolder, check them, and resolve one dependency through scope.provide and
 * ConsoleLogger.resolveTypeOrThrow. Kind 1 instead reads a z0.o_2 and a v2.n_2.
 */
package app.binding;

import app.core.ConsoleLogger;

import com.allevan.thuzi.account.registration.commands.DeviceLinkingCommand;

import data.UserProvider;

import app.bindings.BindingScope;

import java.util.Arrays;

import app.ui.bind.f1_2;
import app.ui.bind.g1_2;

import app.navigation.RouteNavigator;

import parameters.ArgsHolder;

import service.Service;

import xu.s0_2;

// Merged binding lambdas; kind selects what o() builds.
public final class BindingFactory implements wr.p_2 {
    public final int kind;
    public BindingFactory(int i) { this.kind = i; }

    @Override
    public final Object o(Object receiver, Object argsHolder) {
        switch (kind) {
            case 0: { BindingScope scope = (BindingScope) receiver; ArgsHolder it = (ArgsHolder) argsHolder;
                    xr.m_2.e(scope, "$this$bindProvider");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    es.c_2 serviceClass = xr.f0_2.a.b(Service.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    // Resolved with the shared default qualifier and an empty argument list; the
                    // ArgsHolder passed in is checked but not forwarded.
                    Service userService = (Service) ConsoleLogger.resolveTypeOrThrow(scope.provide(serviceClass, qualifier, new ArgsHolder(paramsCopy)));
                    ev.c_2 scheduler = s0_2.a;
                    ev.b_2 dispatcher = ev.b_2.u;
                    return new UserProvider(userService, dispatcher); }
            // Casts happen inside each branch, so kind 1 can take different argument types than
            // the other two kinds.
            case 1: { Object[] saved = new Object[2];
                    z0.o_2 saverScope = (z0.o_2) receiver; v2.n_2 range = (v2.n_2) argsHolder;
                    long start = range.a;
                    w2.n_2 startValue = new w2.n_2(start);
                    g1_2 saver = f1_2.q;
                    // Start goes to index 0 and end to index 1, each saved with the same saver and
                    // scope; for a range with a 3 and b 7, saved holds the saved form of 3, then
                    // that of 7.
                    saved[0] = f1_2.a(startValue, saver, saverScope);
                    long end = range.b;
                    saved[1] = f1_2.a(new w2.n_2(end), saver, saverScope);
                    return hv.d_2.a(saved); }
            default: { BindingScope scope = (BindingScope) receiver; ArgsHolder it = (ArgsHolder) argsHolder;
                    xr.m_2.e(scope, "$this$bindCommand");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    es.c_2 navigatorClass = xr.f0_2.a.b(RouteNavigator.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    RouteNavigator navigator = (RouteNavigator) ConsoleLogger.resolveTypeOrThrow(scope.provide(navigatorClass, qualifier, new ArgsHolder(paramsCopy)));
                    ev.c_2 scheduler = s0_2.a;
                    cv.d_2 commandScope = xu.c0_2.a(ev.b_2.u);
                    return new DeviceLinkingCommand(navigator, commandScope); }
        }
    }
}
