/*
 * Each branch of invoke casts the receiver to the Injector scope and the arguments to ArgsHolder,
 * and null-checks both. It then resolves its dependencies from the scope with an empty ArgsHolder
 * each and returns a new instance, so nothing is reused between calls. Case 0 needs the
 * RunConfiguration and DraftContentManager; the other case needs six services plus the locale held
 * by the app container.
 */
package app.di3;

import analytics.AnalyticsTracker;

import app.di.injection.Injector;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.content.manager.ContentSelectorImpl;

import container.Container;

import resolution.Resolution;

import app.account.deletion.ConcreteAccountDeletionRequester;

import dependencies.AppDependencies;

import draftcontent.DraftContentManager;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import parameters.ArgsHolder;

import app.api.ApiClient;

import registration.ThuziRegistrationManager;

import app.secrets.SecretsHolder;

import app.auth.signing.SigningService;

import app.content3.UrlParamResolver;

/**
 * Serves two bindings, chosen by kind. 0 builds ContentSelectorImpl, and any other value builds
 * ConcreteAccountDeletionRequester.
 */
public final class ManagerFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{

	/**
	 * Set once in the constructor and read on every invoke, so an instance always builds the same
	 * type.
	 */
	public final int kind;


	public ManagerFactory(int i) {
		this.kind = i;
	}



	@Override
	public final Object invoke(final Object receiver, final Object arguments)
	{
		// Both branches return, so no break is needed between them.
		switch (kind) {


			case 0: final Injector bindingScope = (Injector)receiver;
			final ArgsHolder argsHolder = (ArgsHolder)arguments;
			Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
			Intrinsics.checkNotNullParameter(argsHolder, "it");
			final Object[] noArgs = new Object[0];
			final Unit unit = Unit.INSTANCE;
			// Only the schema of the RunConfiguration's content reaches ContentSelectorImpl.
			// RunConfiguration is resolved before DraftContentManager because arguments are
			// evaluated left to right.
			return new ContentSelectorImpl(((RunConfiguration)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))))).getContent().getSchema(), (DraftContentManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(DraftContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));

			default: final Injector bindingScope2 = (Injector)receiver;
			final ArgsHolder argsHolder2 = (ArgsHolder)arguments;
			Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindProvider");
			Intrinsics.checkNotNullParameter(argsHolder2, "it");
			final Object[] noArgs2 = new Object[0];
			final Unit unit2 = Unit.INSTANCE;
			// Resolution runs in this order, from SecretsHolder through AnalyticsTracker; if one
			// resolve throws, the later ones are never reached.
			final SecretsHolder secretsHolder = (SecretsHolder)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(SecretsHolder.class), unit2, new ArgsHolder(Arrays.copyOf(noArgs2, 0))));
			final SigningService signingProvider = (SigningService)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(SigningService.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final ThuziRegistrationManager registrationManager = (ThuziRegistrationManager)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(ThuziRegistrationManager.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final ApiClient providers = (ApiClient)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(ApiClient.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final UrlParamResolver urlParamResolver = (UrlParamResolver)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final AnalyticsTracker analyticsTracker = (AnalyticsTracker)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			// The locale is read from AppDependencies.getInstance() on every call rather than
			// through the scope.
			final Locale locale = ((Container)AppDependencies.getInstance()).getLocale();
			// The constructor takes the seven values in exactly this order, and the locals match
			// its parameter positions.
			return new ConcreteAccountDeletionRequester(secretsHolder, signingProvider, registrationManager, providers, urlParamResolver, analyticsTracker, locale);

		}
	}
}
