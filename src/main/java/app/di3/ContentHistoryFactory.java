package app.di3;

import kotlinx.serialization.json.Json;

import app.di.injection.Injector;

import com.allevan.core.content.manager.ConcreteContentHistory;

import resolution.Resolution;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

import app.storage2.StorageManager;

/**
 * Builds ConcreteContentHistory from the scope's StorageManager and Json, in that
 * constructor order.
 */
public final class ContentHistoryFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		final Injector bindingScope = (Injector)receiver;
		final ArgsHolder argsHolder = (ArgsHolder)arguments;
		Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
		Intrinsics.checkNotNullParameter(argsHolder, "it");
		final Object[] noArgs = new Object[0];
		final Unit unit = Unit.INSTANCE;
		// Storage is resolved before the Json settings, each with an empty argument list. The
		// incoming arguments are only null-checked.
		final StorageManager storageManager = (StorageManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(StorageManager.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))));
		return new ConcreteContentHistory(storageManager, (Json)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(Json.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
	}
}
