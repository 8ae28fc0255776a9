package com.allevan.ticketing.providers.calrerel

import androidx.lifecycle.s0_2
import ticketing.calrerel.MemberRepository
import app.di4.ModuleAssembly
import app.binding.ComponentBindings
import app.binding.ConditionBinder
import app.binding.FeatureBinder
import app.binding.OnboardingBinder
import app.binding.ViewModelAdapter
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.bindings2.FeatureProviderFactory
import app.bindings2.ViewModelFactory
import app.onboarding2.LayoutResolver
import provider.ProviderFactory
import app.di.registry.BindingRegistry
import registry.Lifetime
import scope.BindingScope
import calrerel.CalrerelBindingSource
import calrerel.CalrerelFeatureProvider
import calrerel.CalrerelLoggedInFactory
import app.calrerel.CalrerelLoginMagicLinkBinder
import app.calrerel.login.CalrerelLoginPage
import app.calrerel.login.CalrerelLoginViewModel
import app.ui.bind.SingletonFactory

/**
 * Binds the Calrerel login page, conditions, view model, repository, provider factory, magic-link
 * command and binding source.
 */
class CalrerelAssembly : ModuleAssembly {

    /**
     * Nothing runs at scope setup; all wiring happens in register.
     */
    override fun initialize(scope: BindingScope) = Unit

    override fun register(registry: BindingRegistry) {
        registry.register(
            LayoutResolver::class,
            Lifetime.PROVIDER,
            CalrerelLoginPage.PAGE_KEY,
            OnboardingBinder(3)
        )

        // Both conditions bind the same evaluator type and are told apart only by their keys.
        registry.register(
            JsonConditionEvaluator::class,
            Lifetime.PROVIDER,
            CalrerelLoggedInCondition.key,
            CalrerelLoggedInFactory(ConditionBinder(4))
        )

        registry.register(
            JsonConditionEvaluator::class,
            Lifetime.PROVIDER,
            CalrerelTicketsCondition.key,
            CalrerelFeatureProvider(FeatureBinder(3))
        )

        registry.register(
            s0_2::class,
            Lifetime.PROVIDER,
            CalrerelLoginViewModel::class.java,
            ViewModelAdapter(1, ComponentBindings(3))
        )

        // Unit serves as the key, so this type has a single unkeyed binding.
        registry.register(
            MemberRepository::class,
            Lifetime.PROVIDER,
            Unit,
            FeatureProviderFactory(3)
        )

        registry.register(
            ProviderFactory::class,
            Lifetime.PROVIDER,
            CalrerelProvider.providerKey,
            ViewModelFactory(4)
        )

        registry.register(
            JsonCommandFilter::class,
            Lifetime.PROVIDER,
            CalrerelLoginMagicLinkCommand.magicLinkKey,
            CalrerelLoginMagicLinkBinder()
        )

        // The only singleton in this module; every other binding is provider-scoped.
        registry.register(
            CalrerelBindingSource::class,
            Lifetime.SINGLETON,
            Unit,
            SingletonFactory(1)
        )
    }
}
