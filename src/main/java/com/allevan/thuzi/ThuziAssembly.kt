/*
 * Wires the Thuzi module into the binding registry. Registration loads ten sub-assemblies in a
 * fixed order, then binds ClientInfoKey as a singleton under the Unit qualifier, built by
 * AssemblyBindings(1). Last, it queues a deferred binding that calls configure. Registering that
 * step last lets it resolve services whose bindings come from the sub-assemblies. configure casts
 * its scope to BindingRegistry, so the deferred step must be handed one.
 */
package com.allevan.thuzi

import com.allevan.thuzi.account.AccountAssembly
import com.allevan.thuzi.account.deletion.AccountDeletionAssembly
import com.allevan.thuzi.badges.BadgesAssembly
import com.allevan.thuzi.conditions.ConditionsAssembly
import com.allevan.thuzi.eventpass.EventPassAssembly
import com.allevan.thuzi.fanscan.FanscanAssembly
import com.allevan.thuzi.logout.LogoutAssembly
import com.allevan.thuzi.evribex.EvribexAssembly
import com.allevan.thuzi.services.ServicesAssembly
import com.allevan.thuzi.survey.SurveyAssembly
import resolution.Resolution.unwrap as requireResolved
import app.webclient.ClientInfo as ClientInfoKey
import app.binding.AssemblyBindings
import app.di4.ModuleAssembly
import registration.ThuziRegistrationManager as ServiceKey
import parameters.ArgsHolder as Parameters
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as Lifetime
import app.di.registry.DeferredBinding
import service.ServiceContract as StartupService
import account.logout.ThuziLogoutManager

class ThuziAssembly : ModuleAssembly {

    /**
     * Resolves three services in order: the registration manager, then the startup service, then
     * the logout manager. Each lookup uses the Unit qualifier and an empty argument holder.
     * requireResolved unwraps each Resolution.
     */
    fun configure(scope: Any) {
        val registry = scope as BindingRegistry
        // Unit matches the qualifier used for unkeyed bindings such as ClientInfoKey, and the
        // spread of an empty array gives Parameters no arguments.
        requireResolved(registry.resolve(ServiceKey::class, Unit, Parameters(*arrayOf<Any?>())))

        requireResolved(registry.resolve(StartupService::class, Unit, Parameters(*arrayOf<Any?>())))

        // The cast to ThuziLogoutManager throws ClassCastException if the binding yields another
        // type.
        val logoutManager = requireResolved(
            registry.resolve(ThuziLogoutManager::class, Unit, Parameters(*arrayOf<Any?>()))
        ) as ThuziLogoutManager
    }

    /**
     * The sub-assemblies go in before this assembly's own binding and the deferred configure step,
     * so a later sub-assembly in this list registers after an earlier one.
     */
    override fun register(registry: BindingRegistry) {
        registry.loadAssembly(AccountAssembly())
        registry.loadAssembly(EvribexAssembly())
        registry.loadAssembly(FanscanAssembly())
        registry.loadAssembly(BadgesAssembly())
        registry.loadAssembly(EventPassAssembly())
        registry.loadAssembly(ServicesAssembly())
        registry.loadAssembly(ConditionsAssembly())
        registry.loadAssembly(SurveyAssembly())
        registry.loadAssembly(AccountDeletionAssembly())
        registry.loadAssembly(LogoutAssembly())

        // Bound with Unit instead of a key, unlike the keyed account provider binding.
        // Waits for ThuziSocialFeedProvider and its ProviderKey type (exist nowhere, nothing resolves them):
        // registry.register(ProviderKey::class, Lifetime.SINGLETON, Unit) {
        //     ThuziSocialFeedProvider()
        // }

        registry.register(ClientInfoKey::class, Lifetime.SINGLETON, Unit) { injector, args ->
            AssemblyBindings(1).invoke(injector, args) as ClientInfoKey
        }

        // configure's start-up resolves, once every assembly is in.
        registry.deferred += DeferredBinding { configure(it) }
    }

    companion object
}
