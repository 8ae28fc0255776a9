package com.allevan.ticketing.providers.calrerel

import androidx.lifecycle.ViewModel
import ticketing.calrerel.MemberRepository
import ticketing.calrerel.ConcreteCalrerelMemberRepository
import app.di4.ModuleAssembly
import app.auth.signing.SigningService
import app.calrerel.CalrerelApi as CalrerelBindingSource
import app.calrerel.HttpCalrerelApi
import app.conditions2.ConditionCheckerProvider
import app.content3.UrlParamResolver
import app.remotestate.RemoteStateWriter
import app.secrets.SecretsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kq.LazyInstance
import parameters.ArgsHolder
import provider.Provider
import resolution.Resolution
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as Lifetime
import app.calrerel.CalrerelLoginMagicLinkBinder
import app.calrerel.login.CalrerelLoginViewModel
import app.calrerel.login.CalrerelLoginPage
import app.onboarding2.LayoutResolver
import app.binding.FeatureBinder

/**
 * Binds the Calrerel login page, conditions, view model, repository, provider factory, magic-link
 * command and binding source.
 */
class CalrerelAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // The login onboarding page, under its page key (OnboardingBinder's default kind builds the provider instead).
        registry.register(
        LayoutResolver::class,
        Lifetime.PROVIDER,
        CalrerelLoginPage.PAGE_KEY,
        ) { _, _ -> CalrerelLoginPage() }

        // The binders of the first commit (ConditionBinder, FeatureBinder, ComponentBindings, FeatureProviderFactory,
        // ViewModelFactory, SingletonFactory) stay out of the build: their other kinds build performers, onboarding,
        // Fanscan and registration pieces and Compose savers. Each binding below builds what its kind builds.

        // Both conditions bind the same evaluator type and are told apart only by their keys.
        registry.register(
            JsonConditionEvaluator::class,
            Lifetime.PROVIDER,
            CalrerelLoggedInCondition.KEY,
            // as ConditionBinder(4) builds it
            ConditionCheckerProvider { scope, _ -> CalrerelLoggedInCondition(LazyInstance(UrlParamResolver::class, scope, Unit)) }
        )

        registry.register(
            JsonConditionEvaluator::class,
            Lifetime.PROVIDER,
            CalrerelTicketsCondition.key,
            // as FeatureBinder(3) builds it
            ConditionCheckerProvider(FeatureBinder(3))
        )

        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            CalrerelLoginViewModel::class.java,
        ) { scope, _ ->
            // as ComponentBindings(3) builds it
            CalrerelLoginViewModel(
                Resolution.unwrap(scope.resolve(MemberRepository::class, Unit, ArgsHolder())) as MemberRepository,
                Resolution.unwrap(scope.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
            )
        }

        // Unit serves as the key, so this type has a single unkeyed binding.
        registry.register(
            MemberRepository::class,
            Lifetime.PROVIDER,
            Unit,
        ) { scope, _ ->
            // the API key is the "calrerelApi" secret, signed once by the repository
            ConcreteCalrerelMemberRepository(
                Resolution.unwrap(scope.resolve(CalrerelBindingSource::class, Unit, ArgsHolder())) as CalrerelBindingSource,
                Resolution.unwrap(scope.resolve(SigningService::class, Unit, ArgsHolder())) as SigningService,
                (Resolution.unwrap(scope.resolve(SecretsHolder::class, Unit, ArgsHolder())) as SecretsHolder).secrets.getValue("calrerelApi"),
                Resolution.unwrap(scope.resolve(RemoteStateWriter::class, Unit, ArgsHolder())) as RemoteStateWriter,
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
                Resolution.unwrap(scope.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
            )
        }

        // Bound as a Provider under its key: ProviderResolver resolves Provider::class by the content's provider key.
        registry.register(
            Provider::class,
            Lifetime.PROVIDER,
            CalrerelProvider.providerKey,
        ) { scope, _ ->
            // as ViewModelFactory(4) builds it
            CalrerelProvider(
                Resolution.unwrap(scope.resolve(MemberRepository::class, Unit, ArgsHolder())) as MemberRepository,
                Resolution.unwrap(scope.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
            )
        }

        registry.register(
            JsonCommandFilter::class,
            Lifetime.PROVIDER,
            CalrerelLoginMagicLinkCommand.magicLinkKey
        ) { scope, args -> CalrerelLoginMagicLinkBinder().invoke(scope, args) as JsonCommandFilter }

        // The only singleton in this module; every other binding is provider-scoped.
        registry.register(
            CalrerelBindingSource::class,
            Lifetime.SINGLETON,
            Unit,
        ) { scope, _ ->
            // as SingletonFactory(1) builds it, with the app's Json in place of a Retrofit service
            HttpCalrerelApi(Resolution.unwrap(scope.resolve(Json::class, Unit, ArgsHolder())) as Json)
        }
    }
}
