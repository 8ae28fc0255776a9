package app.di3;

import api.ApiService;

import binding.BindingScope;

import com.allevan.core.content.manager.ConcreteContentHistory;

import app.core.ConsoleLogger;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import params.ArgsHolder;

import app.storage2.StorageManager;

/**
 * Builds ConcreteContentHistory from the scope's StorageManager and ApiService, in that
 * constructor order.
 */
public final class ContentHistoryFactory implements kotlin.jvm.functions.Function2
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final BindingScope bindingScope = (BindingScope)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		final Object[] noArgs = new Object[0];
		final Unit unit = Unit.INSTANCE;
		// Storage is resolved before the API service, each with an empty argument list. The
		// incoming arguments are only null-checked.
		final StorageManager storageManager = (StorageManager)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(StorageManager.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))));
		return new ConcreteContentHistory(storageManager, (ApiService)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(ApiService.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
	}
}
