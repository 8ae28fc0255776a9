/*
 * Chosen by kind, it either returns the a field of an l2.v1_2 and ignores the scope, or builds an
 * InboxViewModel. The view model gets five dependencies resolved from the binding scope plus a
 * context built by xu.c0_2.a from ev.b_2.u.
 */
package app.ui.bind;

import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di6.InboxNotificationsRepository;
import com.allevan.lorroren.inbox.InboxViewModel;
import app.conditions2.ConditionSetChecker;
import localization.Localization;
import app.timezone.TimeZoneProvider;

import java.util.Arrays;

public final class ViewModelFactory implements wr.p_2 {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                z0.o_2 scope = (z0.o_2) p1;
                return ((l2.v1_2) p2).a;
            default:
                kq.c_2 bindingScope = (kq.c_2) p1;
                iq.a_2 argsHolder = (iq.a_2) p2;
                // Both arguments are checked with xr.m_2.e under their Kotlin parameter names
                // before any lookup happens.
                xr.m_2.e(bindingScope, "$this$bindViewModel");
                xr.m_2.e(argsHolder, "it");
                // Each of the five lookups follows the same pattern: a class reference from
                // xr.f0_2.a.b, the unit value e0_2.a and an empty iq.a_2 argument holder. Each
                // result goes through ConsoleLogger.resolveTypeOrThrow and is then cast to the
                // expected type. The lookups run in the order written, and their results are
                // passed to the constructor in that same order.
                InboxNotificationsRepository inboxNotificationsRepository = (InboxNotificationsRepository) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(InboxNotificationsRepository.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                UrlParamResolver urlParamResolver = (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(UrlParamResolver.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                TimeZoneProvider timeZoneProvider = (TimeZoneProvider) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(TimeZoneProvider.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(Localization.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                ConditionSetChecker conditionSetChecker = (ConditionSetChecker) ConsoleLogger.resolveTypeOrThrow(bindingScope.a(xr.f0_2.a.b(ConditionSetChecker.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
                ev.c_2 dispatchers = xu.s0_2.a;
                // The last constructor argument is built from ev.b_2.u, not from the dispatchers
                // value read just above.
                return new InboxViewModel(inboxNotificationsRepository, urlParamResolver, timeZoneProvider, localization, conditionSetChecker, xu.c0_2.a(ev.b_2.u));
        }
    }
}
