package app.di3;

import app.di.injection.Injector;

import app.content.serializers.ConcreteProjectCleaner;

import resolution.Resolution;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

import app.storage2.StorageManager;

import text.AssetsConfigurationHolder;

/**
 * Serves two bindings, chosen by kind. 0 builds ConcreteProjectCleaner over the scope's
 * StorageManager, and any other value builds an AssetsConfigurationHolder.
 */
public final class ServiceFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{

	public final int kind;


	public ServiceFactory(int i) {
		this.kind = i;
	}



	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		switch (kind) {


			case 0: final Injector bindingScope = (Injector)receiver;
			final ArgsHolder argsHolder = (ArgsHolder)arguments;
			Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
			Intrinsics.checkNotNullParameter(argsHolder, "it");
			final Object[] noArgs = new Object[0];
			final Unit unit = Unit.INSTANCE;
			return new ConcreteProjectCleaner((StorageManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(StorageManager.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0)))));

			default: final Injector bindingScope2 = (Injector)receiver;
			final ArgsHolder argsHolder2 = (ArgsHolder)arguments;
			// Only the parameter name in the null-check message differs from case 0. AssetsConfigurationHolder
			// takes nothing from the scope.
			Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindSingleton");
			Intrinsics.checkNotNullParameter(argsHolder2, "it");
			return new AssetsConfigurationHolder();

		}
	}
}
