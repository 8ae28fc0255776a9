package app.di3;

import binding.BindingScope;

import app.content.serializers.ContentRepository;

import app.core.ConsoleLogger;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ota.OTAManager;

import params.ArgsHolder;

import repository.OtaRepositoryImpl;

/**
 * Pairs the scope's ContentRepository with its OTAManager in an OtaRepositoryImpl. The arguments
 * are only null-checked.
 */
public final class RepositoryFactory implements kotlin.jvm.functions.Function2
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final BindingScope bindingScope = (BindingScope)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		// Resolved first, so the repository is obtained even when the OTAManager lookup then
		// fails.
		final ContentRepository contentServiceMirror = (ContentRepository)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
		return new OtaRepositoryImpl(contentServiceMirror, (OTAManager)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(OTAManager.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
	}
}
