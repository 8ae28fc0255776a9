package app.di3;

import analytics.AnalyticsTracker;

import binding.BindingScope;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.content.manager.ContentSelectorImpl;

import container.Container;

import app.core.ConsoleLogger;

import deletion.DeletionScreenViewModel;

import dependencies.AppDependencies;

import draftcontent.DraftContentManager;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import params.ArgsHolder;

import providers.Providers;

import registration.RegistrationManager;

import app.secrets.SecretsHolder;

import signing.SigningProvider;

import app.content3.UrlParamResolver;

/**
 * Serves two bindings, chosen by kind. 0 builds ContentSelectorImpl, and any other value builds
 * DeletionScreenViewModel.
 */
public final class ManagerFactory implements kotlin.jvm.functions.Function2
{

	public final int kind;


	public ManagerFactory(int i) {
		this.kind = i;
	}



	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		switch (kind) {


			case 0: final BindingScope bindingScope = (BindingScope)receiver;
			final ArgsHolder argsHolder = (ArgsHolder)arguments;
			Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
			Intrinsics.checkNotNullParameter(argsHolder, "it");
			final Object[] noArgs = new Object[0];
			final Unit unit = Unit.INSTANCE;
			// Only the schema of the run configuration's content is passed on, not the whole
			// configuration.
			return new ContentSelectorImpl(((RunConfiguration)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(RunConfiguration.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))))).content.schema, (DraftContentManager)ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Reflection.factory.getOrCreateKotlinClass(DraftContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));

			default: final BindingScope bindingScope2 = (BindingScope)receiver;
			final ArgsHolder argsHolder2 = (ArgsHolder)arguments;
			Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindProvider");
			Intrinsics.checkNotNullParameter(argsHolder2, "it");
			final Object[] noArgs2 = new Object[0];
			final Unit unit2 = Unit.INSTANCE;
			// Six dependencies are resolved in turn with empty arguments, and the view-model
			// constructor takes them in this order.
			final SecretsHolder secretsHolder = (SecretsHolder)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(SecretsHolder.class), unit2, new ArgsHolder(Arrays.copyOf(noArgs2, 0))));
			final SigningProvider signingProvider = (SigningProvider)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(SigningProvider.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final RegistrationManager registrationManager = (RegistrationManager)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(RegistrationManager.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final Providers providers = (Providers)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(Providers.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final UrlParamResolver urlParamResolver = (UrlParamResolver)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(UrlParamResolver.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final AnalyticsTracker analyticsTracker = (AnalyticsTracker)ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Reflection.factory.getOrCreateKotlinClass(AnalyticsTracker.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			// The locale is read from the global AppDependencies instance, not the scope, so it is
			// the locale at the moment each view model is built. That instance must be a
			// Container.
			final Locale locale = ((Container)AppDependencies.getInstance()).getLocale();
			return new DeletionScreenViewModel(secretsHolder, signingProvider, registrationManager, providers, urlParamResolver, analyticsTracker, locale);

		}
	}
}
