/*
 * invoke receives the binding scope and an ArgsHolder and null-checks both. It then resolves each
 * dependency through bindingScope.resolve with Unit and a fresh empty ArgsHolder, unwraps it with
 * Resolution.unwrap, and passes it straight into the ContentManagerImpl constructor.
 */
package app.di3;

import container.Container;
import dependencies.AppDependencies;

import app.di.injection.Injector;

import com.allevan.core.content.manager.ContentManagerImpl;

import configuration.ConfigurationHolder;

import app.content.serializers.ContentFilter;
import app.content.serializers.ContentManager;
import app.content.serializers.ContentProcessor;
import app.content.serializers.ProjectCleaner;

import resolution.Resolution;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

/**
 * Singleton binding that builds ContentManagerImpl from six dependencies, five resolved from the
 * scope with an empty argument list and the app's logger.
 */
public final class ContentManagerFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		// A receiver of another type fails this cast with ClassCastException before any null check
		// runs.
		final Injector bindingScope = (Injector)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		// The names given are the ones reported in the NullPointerException when a value is null.
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		final Object[] noArgs = new Object[0];
		final Unit unit = Unit.INSTANCE;
		// Java evaluates arguments left to right, so ContentProcessor is resolved first and
		// ProjectCleaner last, before the logger is read from AppDependencies.instance(). The
		// caller's ArgsHolder is never passed on.
		return new ContentManagerImpl((ContentProcessor)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentProcessor.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0)))), (ContentFilter)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentFilter.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ContentManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ConfigurationHolder)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ConfigurationHolder.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (ProjectCleaner)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ProjectCleaner.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), ((Container)AppDependencies.instance()).getLogger());
	}
}
