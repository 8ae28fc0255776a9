/*
 * Assembles an AppOverlay from six dependencies resolved through the injector. They are the
 * content repository, draft content manager, route navigator, localization, view builder and URL
 * parameter resolver. Each is looked up by class with Unit and an empty argument list. They are
 * passed to the constructor in that order.
 */
package app.lorroren.di;

import kotlin.Unit;
import app.content.serializers.ContentRepository;
import app.content2.AppOverlay;
import app.content3.UrlParamResolver;
import resolution.Resolution;
import parameters.ArgsHolder;
import app.di.injection.Injector;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import localization.Localization;
import app.navigation.RouteNavigator;

import draftcontent.DraftContentManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import textstyle.IKViewBuilder;

public final class ScheduleRepositoryBinding implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector scope, ArgsHolder args) {
        Injector bindingScope = scope;
        ArgsHolder argsHolder = args;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // emptyArgs serves only the first lookup. The later lookups each build their own empty
        // array, which behaves the same.
        Object[] emptyArgs = Arrays.copyOf(new Object[0], 0);
        Unit unit = Unit.INSTANCE;
        // The lookups run in this order on every invoke. If one throws, the ones after it are not
        // attempted.
        Object contentRepository = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), unit, new ArgsHolder(emptyArgs)));
        Object draftContentManager = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(DraftContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object routeNavigator = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RouteNavigator.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object localization = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Localization.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object viewBuilder = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(IKViewBuilder.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object urlParamResolver = Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The constructor arguments are positional, so the casts must keep this order. A resolved
        // object of the wrong type fails here with a ClassCastException.
        return new AppOverlay((ContentRepository) contentRepository, (DraftContentManager) draftContentManager, (RouteNavigator) routeNavigator, (Localization) localization, (IKViewBuilder) viewBuilder, (UrlParamResolver) urlParamResolver);
    }
}
