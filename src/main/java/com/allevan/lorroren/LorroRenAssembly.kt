/*
 * Gathers the app's dependency bindings in one place: register passes a fixed list of feature
 * assemblies to the registry one after another and adds a few bindings of its own between them.
 * Each direct binding names a type, a scope, a key and a factory. Most of these bindings use Unit
 * as the key. The JsonCommandFilter binding is instead keyed by a command key, so several filters
 * can be told apart, such as this one and the one AppReviewAssembly adds for
 * RequestAppReviewCommand. The class holds no state, and configure does nothing.
 */
package com.allevan.lorroren

import app.api.ApiClient
import app.di4.ModuleAssembly
import com.allevan.lorroren.accountprovider.AccountProviderAssembly
import com.allevan.lorroren.appreview.AppReviewAssembly
import com.allevan.lorroren.color.ColorAssembly
import com.allevan.lorroren.commands.PresentAppStoreCommand
import com.allevan.lorroren.commands.system.CommandAssembly
import com.allevan.lorroren.counter.CounterAssembly
import com.allevan.lorroren.draftcontent.DraftContentAssembly
import com.allevan.lorroren.editorial.EditorialPageAssembly
import com.allevan.lorroren.filtering.FilteringAssembly
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaAssembly
import com.allevan.lorroren.imageservice.ImageServiceAssembly
import com.allevan.lorroren.inbox.InboxAssembly
import com.allevan.lorroren.interests.InterestsAssembly
import com.allevan.lorroren.links.LinksAssembly
import com.allevan.lorroren.list.ListAssembly
import com.allevan.lorroren.multiproject.NorriTiaAssembly
import com.allevan.lorroren.navigation.NavigationAssembly
import com.allevan.lorroren.navigation.localStorage.LayoutDataLocalStorageAssembly
import com.allevan.lorroren.notification.NotificationAssembly
import com.allevan.lorroren.onboarding.OnboardingAssembly
import com.allevan.lorroren.permissions.PermissionsAssembly
import com.allevan.lorroren.rootview.RootViewAssembly
import com.allevan.lorroren.sample.SampleAssembly
import com.allevan.lorroren.search.SearchAssembly
import com.allevan.lorroren.session.SessionAssembly
import com.allevan.lorroren.tabBar.TabBarAssembly
import com.allevan.lorroren.textstyle.subsystem.TextStyleAssembly
import com.allevan.lorroren.webview.WebviewAssembly
import com.allevan.lorroren.widgets.WidgetsAssembly
import app.commands.JsonCommandFilter
import app.lorroren.di.RepositoryFactoryReference
import app.di.ServiceBindingFactory
import app.lorroren.di.ApiClientBinding
import app.lorroren.di.PresentAppStoreCommandBinding
import app.lorroren.di.ScheduleConditionBinding
import app.lorroren.di.ScheduleRepositoryBinding
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.widgets.resolver.WidgetResolver
import app.content2.ArgsViewModelFactory
import textstyle.IKViewBuilder
import app.content2.AppOverlay

class LorroRenAssembly : ModuleAssembly {
  /**
   * Left empty because every binding here is added in register and nothing needs the resolver
   * afterwards.
   */
  fun configure(resolver: BindingResolver) {
    // nothing to configure here
  }

  /**
   * Loads the feature assemblies in the order written and mixes the direct registrations in among
   * them, so reordering these lines also changes when each binding reaches the registry.
   */
  override fun register(registry: BindingRegistry) {
    registry.loadAssembly(LayoutDataLocalStorageAssembly())
    registry.loadAssembly(OnboardingAssembly())
    registry.loadAssembly(RootViewAssembly())
    registry.loadAssembly(TabBarAssembly())
    registry.loadAssembly(NavigationAssembly())
    registry.loadAssembly(SampleAssembly())
    registry.loadAssembly(WebviewAssembly())
    registry.loadAssembly(ColorAssembly())
    registry.loadAssembly(WidgetsAssembly())
    registry.loadAssembly(FullScreenMediaAssembly())
    registry.loadAssembly(PermissionsAssembly())
    registry.loadAssembly(LinksAssembly())
    registry.loadAssembly(NorriTiaAssembly())
    registry.loadAssembly(EditorialPageAssembly())

    // Binds ArgsViewModelFactory under the provider scope with the default Unit key, built by
    // ServiceBindingFactory with the argument 1.
    registry.register(
      ArgsViewModelFactory::class,
      BindingScope.PROVIDER,
      Unit,
      ServiceBindingFactory(1),
    )

    registry.loadAssembly(CommandAssembly())
    registry.loadAssembly(FilteringAssembly())
    registry.loadAssembly(ImageServiceAssembly())
    registry.loadAssembly(SearchAssembly())
    registry.loadAssembly(InboxAssembly())
    registry.loadAssembly(SessionAssembly())
    registry.loadAssembly(TextStyleAssembly())
    registry.loadAssembly(CounterAssembly())
    registry.loadAssembly(AppReviewAssembly())
    registry.loadAssembly(AccountProviderAssembly())
    registry.loadAssembly(NotificationAssembly())
    registry.loadAssembly(ListAssembly())
    registry.loadAssembly(InterestsAssembly())
    registry.loadAssembly(DraftContentAssembly())

    // The factory is held in a local first and is used only for the IKViewBuilder binding just
    // below.
    val repoFactory = RepositoryFactoryReference(1)
    registry.register(
      IKViewBuilder::class,
      BindingScope.PROVIDER,
      Unit,
      repoFactory,
    )

    registry.register(WidgetResolver::class, BindingScope.PROVIDER, Unit, ScheduleConditionBinding(0))
    // ApiClient is the one binding this method registers with singleton scope; every other binding
    // it adds directly uses the provider scope.
    registry.register(ApiClient::class, BindingScope.SINGLETON, Unit, ApiClientBinding())
    // Keyed by PresentAppStoreCommand.key rather than Unit, so this filter sits beside other
    // JsonCommandFilter bindings registered under their own command keys.
    registry.register(
      JsonCommandFilter::class,
      BindingScope.PROVIDER,
      PresentAppStoreCommand.key,
      PresentAppStoreCommandBinding(),
    )
    registry.register(
      AppOverlay::class,
      BindingScope.PROVIDER,
      Unit,
      ScheduleRepositoryBinding(),
    )
  }
}
