/*
 * Provider binding that builds a new OtaRepositoryImpl on each call from the scope's
 * ContentRepository and OTAManager. Both are resolved in that order with empty ArgsHolders, and
 * the caller's ArgsHolder is only null-checked.
 */
package app.di3;

import app.di.injection.Injector;

import app.content.serializers.ContentRepository;

import resolution.Resolution;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ota.OTAManager;

import parameters.ArgsHolder;

import repository.OtaRepositoryImpl;

public final class RepositoryFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final Injector bindingScope = (Injector)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		// Resolving into a local first guarantees ContentRepository is looked up before
		// OTAManager.
		final ContentRepository contentServiceMirror = (ContentRepository)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
		// The constructor takes the repository first and the OTA manager second.
		return new OtaRepositoryImpl(contentServiceMirror, (OTAManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(OTAManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
	}
}
