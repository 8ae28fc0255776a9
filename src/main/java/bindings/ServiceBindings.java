/*
 * Three unrelated factories are chosen by kind. Kind 0 builds an IPLocationService from resolved
 * ContentRepository, AppSettings, UrlParamResolver and LocationRules instances plus
 * c0_2.a(ev.b_2.u). Kind 1 unpacks the nine fields a to i of a w_2 into one array for hv.d_2.a.
 * Some fields are wrapped in small holder objects, and others go through f1_2.a with a saver and
 * the z0.o_2 argument. Any other kind builds a SurveyFeature from resolved Localization and
 * UrlParamResolver.
 */
package bindings;

import app.content.serializers.ContentRepository;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.params.ArgsHolder;
import localization.Localization;
import app.settings.AppSettings;

import com.allevan.core.services.iplocation.IPLocationService;
import com.allevan.thuzi.survey.SurveyFeature;

import ir.Unit;

import app.ui.bind.f1_2;
import app.ui.bind.k1_2;
import app.ui.bind.w_2;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import xu.c0_2;

import java.util.Arrays;

public final class ServiceBindings implements Function2 {

    /**
     * Kinds 0 and 2 and above expect (BindingScope, ArgsHolder), but kind 1 expects (z0.o_2, w_2),
     * so a caller must pair the kind with matching arguments or the casts fail.
     */
    public final int kind;
    public ServiceBindings(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder it = (ArgsHolder) obj2;
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it, "it");
                Object serviceCompanion = IPLocationService.Companion;
                Object[] args = new Object[0];
                Unit unit = Unit.INSTANCE;
                ReflectionFactory factory = Reflection.factory;
                // Dependencies are resolved in constructor-argument order, each with an empty
                // ArgsHolder. If one lookup throws, the later ones are not attempted.
                Object typeOrThrow = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(ContentRepository.class), unit, new ArgsHolder(Arrays.copyOf(args, args.length))));
                Object typeOrThrow2 = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(AppSettings.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                Object typeOrThrow3 = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(UrlParamResolver.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                // LocationRules is resolved inline as the fourth argument, after the three above,
                // because Java evaluates arguments left to right.
                return new IPLocationService((ContentRepository) typeOrThrow, (AppSettings) typeOrThrow2, (UrlParamResolver) typeOrThrow3, (LocationRules) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(factory.getOrCreateKotlinClass(LocationRules.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), c0_2.a(ev.b_2.u));
            }
            case 1: {
                z0.o_2 valueResolver = (z0.o_2) obj;
                // The nine entries go into the array in field order a to i. Field c is first
                // wrapped in w2.n_2 and g in v2.e_2 before their savers are applied.
                w_2 widgetConfig = (w_2) obj2;
                // Each field is either wrapped directly or stored through its saver.
                return hv.d_2.a(new Object[] {new v2.h_2(widgetConfig.a), new v2.j_2(widgetConfig.b), f1_2.a(new w2.n_2(widgetConfig.c), f1_2.q, valueResolver), f1_2.a(widgetConfig.d, f1_2.l, valueResolver), f1_2.a(widgetConfig.e, k1_2.a, valueResolver), f1_2.a(widgetConfig.f, f1_2.u, valueResolver), f1_2.a(new v2.e_2(widgetConfig.g), k1_2.b, valueResolver), new v2.d_2(widgetConfig.h), f1_2.a(widgetConfig.i, k1_2.c, valueResolver)});
            }
            // Every kind other than 0 and 1 reaches this branch.
            default: {
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder it = (ArgsHolder) obj2;
                // The string only labels the exception raised when the scope is null.
                Intrinsics.checkNotNullParameter(bindingScope, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(it, "it");
                // Localization is resolved before UrlParamResolver, each with an empty ArgsHolder.
                Object typeOrThrow4 = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                Object typeOrThrow5 = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(UrlParamResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                return new SurveyFeature((Localization) typeOrThrow4, (UrlParamResolver) typeOrThrow5);
            }
        }
    }
}
