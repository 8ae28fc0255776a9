/*
 * Two-argument function that builds a CalrerelLoginMagicLinkCommand. It casts its arguments to an
 * Injector scope and an ArgsHolder, then resolves a UrlParamResolver, a RouteResolver and a
 * RouteNavigator from that scope. It passes all three to the command together with a new coroutine
 * scope on the IO dispatcher. The ArgsHolder is null-checked but not otherwise read.
 */
package app.calrerel;

import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand;

import app.content3.UrlParamResolver;
import routing.RouteResolver;
import app.navigation.RouteNavigator;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

import app.di.injection.Injector;

import java.util.Arrays;

import parameters.ArgsHolder;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;



import resolution.Resolution;

/**
 * Builds a Calrerel magic link login command from dependencies pulled out of the binding scope.
 */
public final class CalrerelLoginMagicLinkBinder implements Function2 {
  @Override
  public final java.lang.Object invoke(final java.lang.Object a, final java.lang.Object a2) {
    Injector bindingScope = (Injector) a;
    ArgsHolder args = (ArgsHolder) a2;
    // Both null checks run before any resolution, so a null scope or holder fails at once, and the
    // exception names the Kotlin parameter.
    Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCommand");
    Intrinsics.checkNotNullParameter(args, "it");
    // Each dependency is resolved the same way: an empty argument array, copied to length zero,
    // goes into a fresh ArgsHolder and is passed with the Kotlin class and Unit; Resolution.unwrap
    // then yields the instance that gets cast.
    java.lang.Object[] resolverParams = new java.lang.Object[0];
    Unit unit = Unit.INSTANCE;
    KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
    java.lang.Object[] resolverArgs = Arrays.copyOf(resolverParams, 0);
    UrlParamResolver urlParamResolver = (UrlParamResolver) Resolution.unwrap(
        bindingScope.resolve(resolverClass, unit, new ArgsHolder(resolverArgs)));
    java.lang.Object[] loggerParams = new java.lang.Object[0];
    KClass loggerClass = Reflection.getOrCreateKotlinClass(RouteResolver.class);
    java.lang.Object[] loggerArgs = Arrays.copyOf(loggerParams, 0);
    RouteResolver consoleLogger = (RouteResolver) Resolution.unwrap(
        bindingScope.resolve(loggerClass, unit, new ArgsHolder(loggerArgs)));
    java.lang.Object[] navigatorParams = new java.lang.Object[0];
    KClass navigatorClass = Reflection.getOrCreateKotlinClass(RouteNavigator.class);
    java.lang.Object[] navigatorArgs = Arrays.copyOf(navigatorParams, 0);
    RouteNavigator routeNavigator = (RouteNavigator) Resolution.unwrap(
        bindingScope.resolve(navigatorClass, unit, new ArgsHolder(navigatorArgs)));
    // A new scope is created on every invocation, so each command gets its own IO-dispatcher scope
    // and does not share one.
    CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    // The constructor takes the navigator first, then the RouteResolver, the UrlParamResolver and
    // the scope, which is not the order in which they were resolved above.
    return new CalrerelLoginMagicLinkCommand(routeNavigator, consoleLogger, urlParamResolver, coroutineScope);
  }

}
