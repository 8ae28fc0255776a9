/*
 * Serves two bindings chosen by kind, each casting the receiver to the Injector scope and
 * null-checking it and the ArgsHolder. Case 0 builds ConcreteOTAManager from five scope
 * dependencies and the OTA name in the current CoreConfiguration, and throws IllegalStateException
 * if that name is not there yet. Any other kind builds AccountDeletionViewModel.
 */
package app.di3;

import analytics.AnalyticsTracker;

import app.di.injection.Injector;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.content.ota.ConcreteOTAManager;
import com.allevan.core.recipe.CoreConfiguration;

import configuration.ConfigurationHolder;

import app.content.serializers.ContentRepository;

import resolution.Resolution;

import app.account.deletion.AccountDeletionRequester;
import app.account.deletion.AccountDeletionViewModel;

import draftcontent.DraftContentManager;

import java.util.Arrays;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import otaservice.OtaService;

import parameters.ArgsHolder;

public final class SwitchFactory implements kotlin.jvm.functions.Function2<Object, Object, Object>
{

	/**
	 * Set once by the constructor: 0 selects the OTA manager provider, and any other value selects
	 * the view-model binding.
	 */
	public final int kind;


	public SwitchFactory(int i) {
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
			// These five resolves always run, in this order, before the configuration is
			// inspected, even when the call later throws.
			final OtaService otaService = (OtaService)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(OtaService.class), unit, new ArgsHolder(Arrays.copyOf(noArgs, 0))));
			final ContentRepository contentServiceMirror = (ContentRepository)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentRepository.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final DraftContentManager draftContentManager = (DraftContentManager)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(DraftContentManager.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
			final RunConfiguration.Content content = ((RunConfiguration)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).getContent();
			final Object state = ((ConfigurationHolder)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ConfigurationHolder.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).getFlow();
			// getFlow returns an untyped value that is cast to StateFlow. getValue reads its value
			// at this moment without waiting, and the CoreConfiguration it yields may be null.
			final CoreConfiguration coreConfiguration = (CoreConfiguration)((StateFlow)state).getValue();
			// A null configuration, a null ota section or a null name each fall through to the
			// exception below.
			if (coreConfiguration != null) {
				final CoreConfiguration.OTA ota = coreConfiguration.ota;
				if (ota != null) {
					final String name = ota.name;
					if (name != null) {
						// AnalyticsTracker is resolved only once a name is found, as the last
						// constructor argument.
						return new ConcreteOTAManager(otaService, contentServiceMirror, draftContentManager, content, name, (AnalyticsTracker)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), unit, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
					}
				}
			}
			// Reached whenever no configuration with an OTA name is present when the provider
			// runs; for example, a configuration whose ota is null ends here.
			throw new IllegalStateException("A content should be applied before instantiating ConcreteOTAManager");

			default: final Injector bindingScope2 = (Injector)receiver;
			final ArgsHolder argsHolder2 = (ArgsHolder)arguments;
			// The check message names a view-model binding, unlike the provider message in case 0.
			Intrinsics.checkNotNullParameter(bindingScope2, "$this$bindViewModel");
			Intrinsics.checkNotNullParameter(argsHolder2, "it");
			// Built from two resolved dependencies plus Dispatchers.IO, which is read directly rather
			// than through the scope.
			return new AccountDeletionViewModel((AccountDeletionRequester)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(AccountDeletionRequester.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), (AnalyticsTracker)Resolution.unwrap(bindingScope2.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))), Dispatchers.getIO());

		}
	}
}
