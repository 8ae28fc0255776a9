package app.di3;

import analytics.AnalyticsTracker;

import binding.BindingScope;

import com.allevan.core.content.manager.ContentManagerImpl;

import configuration.ConfigurationHolder;

import app.content.serializers.ContentFilter;
import app.content.serializers.ContentManager;
import app.content.serializers.ContentProcessor;
import app.content.serializers.ProjectCleaner;

import app.core.ConsoleLogger;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import params.ArgsHolder;

/**
 * Singleton binding that builds ContentManagerImpl from six dependencies, each resolved from the
 * scope with an empty argument list.
 */
public final class ContentManagerFactory implements kotlin.jvm.functions.Function2
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final BindingScope bindingScope = (BindingScope)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		// The strings are the parameter names a NullPointerException reports. Beyond this check,
		// the arguments are not used.
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		final Object[] noArgs = new Object[0];
		final Unit unit = Unit.INSTANCE;
		// The argument order must match the ContentManagerImpl constructor. A binding of another
		// type fails here with ClassCastException.
		return new ContentManagerImpl((ContentProcessor)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ContentProcessor.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0)))), (ContentFilter)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ContentFilter.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ContentManager)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ConfigurationHolder)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ConfigurationHolder.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ProjectCleaner)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ProjectCleaner.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (AnalyticsTracker)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(AnalyticsTracker.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
	}
}
