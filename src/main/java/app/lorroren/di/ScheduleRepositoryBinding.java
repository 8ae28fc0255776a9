package app.lorroren.di;

import app.common.Unit;
import app.content.serializers.ContentRepository;
import app.content2.AppOverlay;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.ArgsHolder;
import app.di.BindingScope;
import app.di.Injector;
import app.functions.Function2;
import localization.Localization;
import app.navigation.RouteNavigator;

import draftcontent.DraftContentManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import textstyle.IKViewBuilder;

/**
 * Provider binding that builds a new AppOverlay on every call from six dependencies.
 */
public final class ScheduleRepositoryBinding implements Function2 {
    @Override
    public final Object invoke(Object scope, Object args) {
        BindingScope bindingScope = (BindingScope) scope;
        ArgsHolder argsHolder = (ArgsHolder) args;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // Every dependency below is looked up with Unit as the tag and its own new empty argument
        // array.
        Object[] emptyArgs = Arrays.copyOf(new Object[0], 0);
        Unit unit = Unit.INSTANCE;
        Object contentRepository = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(ContentRepository.class), unit, new ArgsHolder(emptyArgs)));
        Object draftContentManager = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(DraftContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object routeNavigator = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(RouteNavigator.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object localization = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(Localization.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object viewBuilder = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(IKViewBuilder.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object urlParamResolver = ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.registry.kClassOf(UrlParamResolver.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The casts match the constructor's parameter types, so the arguments must keep this
        // order.
        return new AppOverlay((ContentRepository) contentRepository, (DraftContentManager) draftContentManager, (RouteNavigator) routeNavigator, (Localization) localization, (IKViewBuilder) viewBuilder, (UrlParamResolver) urlParamResolver);
    }
}
