package app.calrerel;

import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand;

import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.navigation.RouteNavigator;

import base.Unit;

import coroutines.CoroutineDispatchers;
import coroutines.Scopes;

import functions.Function2;

import injection.BindingScope;

import java.util.Arrays;

import parameters.ArgsHolder;

import reflection.KClassRef;

import runtime.ClassLookup;
import runtime.Intrinsics;
import runtime.ReflectionAccess;

import scheduling.IoScheduler;
import scheduling.StandardScheduler;

import scope.CoroutineContextScope;

import util.Results;

/**
 * Builds a Calrerel magic link login command from dependencies pulled out of the binding scope.
 */
public final class CalrerelLoginMagicLinkBinder implements Function2 {
  @Override
  public final java.lang.Object invoke(final java.lang.Object a, final java.lang.Object a2) {
    BindingScope bindingScope = (BindingScope) a;
    ArgsHolder args = (ArgsHolder) a2;
    Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCommand");
    Intrinsics.checkNotNullParameter(args, "it");
    java.lang.Object[] resolverParams = new java.lang.Object[0];
    Unit unit = Unit.INSTANCE;
    ClassLookup classLookup = ReflectionAccess.factory;
    KClassRef resolverClass = classLookup.classOf(UrlParamResolver.class);
    java.lang.Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
    // Dependencies are resolved in the order the command constructor takes them: URL resolver,
    // logger, navigator. Each is requested with an empty argument list.
    UrlParamResolver urlParamResolver = (UrlParamResolver) Results.unwrap(
        bindingScope.get(resolverClass, unit, new ArgsHolder(resolverArgs)));
    java.lang.Object[] loggerParams = new java.lang.Object[0];
    KClassRef loggerClass = classLookup.classOf(ConsoleLogger.class);
    java.lang.Object[] loggerArgs = Arrays.copyOf(loggerParams, 0);
    ConsoleLogger consoleLogger = (ConsoleLogger) Results.unwrap(
        bindingScope.get(loggerClass, unit, new ArgsHolder(loggerArgs)));
    java.lang.Object[] navigatorParams = new java.lang.Object[0];
    KClassRef navigatorClass = classLookup.classOf(RouteNavigator.class);
    java.lang.Object[] navigatorArgs = Arrays.copyOf(navigatorParams, 0);
    RouteNavigator routeNavigator = (RouteNavigator) Results.unwrap(
        bindingScope.get(navigatorClass, unit, new ArgsHolder(navigatorArgs)));
    StandardScheduler standardScheduler = CoroutineDispatchers.standard;
    // Each binding call creates its own scope on the IO scheduler, so the command does not share a
    // scope with other commands.
    CoroutineContextScope coroutineScope = Scopes.create(IoScheduler.INSTANCE);
    return new CalrerelLoginMagicLinkCommand(urlParamResolver, consoleLogger, routeNavigator, coroutineScope);
  }

}
