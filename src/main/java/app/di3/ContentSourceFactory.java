/*
 * Returns the scope's own ContentRepository, resolved with an empty ArgsHolder, instead of
 * building a new object. The caller's arguments are only null-checked.
 */
package app.di3;

import app.di.injection.Injector;

import app.content.serializers.ContentRepository;

import resolution.Resolution;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

public final class ContentSourceFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final Injector bindingScope = (Injector)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		// The result goes back untyped; no cast to ContentRepository is made here.
		return Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
	}
}
