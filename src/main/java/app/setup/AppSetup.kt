package app.setup

import app.di4.ModuleAssembly
import com.allevan.core.CoreAssembly
import com.allevan.mixpanel.MixpanelAssembly
import com.allevan.maps.MapsAssembly
import com.allevan.lorroren.appreview.AppReviewAssembly
import com.allevan.event.EventAssembly
import com.allevan.lorroren.color.ColorAssembly
import com.allevan.lorroren.commands.system.CommandAssembly
import com.allevan.lorroren.links.LinksAssembly
import com.allevan.lorroren.counter.CounterAssembly
import com.allevan.lorroren.inbox.InboxAssembly
import com.allevan.lorroren.notification.NotificationAssembly
import com.allevan.lorroren.interests.InterestsAssembly
import com.allevan.lorroren.multiproject.NorriTiaAssembly
import com.allevan.lorroren.navigation.localStorage.LayoutDataLocalStorageAssembly
import com.allevan.lorroren.filtering.FilteringAssembly
import com.allevan.lorroren.navigation.NavigationAssembly
import com.allevan.lorroren.onboarding.OnboardingAssembly
import com.allevan.lorroren.permissions.PermissionsAssembly
import com.allevan.lorroren.rootview.RootViewAssembly
import com.allevan.lorroren.tabBar.TabBarAssembly
import com.allevan.lorroren.sample.SampleAssembly
import com.allevan.lorroren.session.SessionAssembly
import com.allevan.thuzi.ThuziAssembly
import com.allevan.lorroren.widgets.WidgetsAssembly
import com.allevan.lorroren.search.SearchAssembly
import com.allevan.lorroren.list.ListAssembly
import com.allevan.ticketing.TicketingAssembly
import com.allevan.lorroren.textstyle.subsystem.TextStyleAssembly
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaAssembly
import com.allevan.lorroren.imageservice.ImageServiceAssembly
import com.allevan.lorroren.webview.WebviewAssembly
import com.allevan.lorroren.editorial.EditorialPageAssembly
import com.allevan.lorroren.draftcontent.DraftContentAssembly as LorroRenDraftContentAssembly

object AppSetup {

	// The first commit's assemblies; LorroRenAssembly and ThuziAssembly are not built yet, so the built ones of
	// theirs stand in their place (marked "of ..."):
	// .plus(com.allevan.lorroren.LorroRenAssembly()) .plus(com.allevan.thuzi.ThuziAssembly())
	@JvmField
	val ASSEMBLIES: List<ModuleAssembly> = listOf<ModuleAssembly>()
		.plus(CoreAssembly())
		.plus(EventAssembly())
		.plus(SessionAssembly()) // of LorroRenAssembly
		.plus(PermissionsAssembly()) // of LorroRenAssembly
		.plus(RootViewAssembly()) // of LorroRenAssembly
		.plus(TabBarAssembly()) // of LorroRenAssembly
		.plus(ColorAssembly()) // of LorroRenAssembly
		.plus(LayoutDataLocalStorageAssembly()) // of LorroRenAssembly
		.plus(NavigationAssembly()) // of LorroRenAssembly
		.plus(SampleAssembly()) // of LorroRenAssembly
		.plus(OnboardingAssembly()) // of LorroRenAssembly
		.plus(FilteringAssembly()) // of LorroRenAssembly
		.plus(LinksAssembly()) // of LorroRenAssembly
		.plus(CommandAssembly()) // of LorroRenAssembly
		.plus(InterestsAssembly()) // of LorroRenAssembly
		.plus(NorriTiaAssembly()) // of LorroRenAssembly
		.plus(CounterAssembly()) // of LorroRenAssembly
		.plus(InboxAssembly()) // of LorroRenAssembly
		.plus(WidgetsAssembly()) // of LorroRenAssembly
		.plus(AppReviewAssembly()) // of LorroRenAssembly
		.plus(NotificationAssembly()) // of LorroRenAssembly
		.plus(SearchAssembly()) // of LorroRenAssembly
		.plus(ListAssembly()) // of LorroRenAssembly
		.plus(TextStyleAssembly()) // of LorroRenAssembly
		.plus(LorroRenDraftContentAssembly()) // of LorroRenAssembly
		.plus(FullScreenMediaAssembly()) // of LorroRenAssembly
		.plus(ImageServiceAssembly()) // of LorroRenAssembly
		.plus(WebviewAssembly()) // of LorroRenAssembly
		.plus(EditorialPageAssembly()) // of LorroRenAssembly
		.plus(MapsAssembly())
		.plus(MixpanelAssembly())
		.plus(ThuziAssembly())
		.plus(TicketingAssembly())

	@JvmField
	val API_KEYS: Map<String, String> = emptyMap<String, String>()
		.plus("otaZip" to "OTA_ZIP_KEY_PLACEHOLDER")
		.plus("notificationRegistrationApi" to "NOTIFICATION_REGISTRATION_API_KEY_PLACEHOLDER")
		.plus("notificationInboxApi" to "NOTIFICATION_INBOX_API_KEY_PLACEHOLDER")
		.plus("remoteStateApi" to "REMOTE_STATE_API_KEY_PLACEHOLDER")
		.plus("calrerelApi" to "CALREREL_API_KEY_PLACEHOLDER")
		.plus("accountDeletionApi" to "ACCOUNT_DELETION_API_KEY_PLACEHOLDER")
		.plus("walletPassApi" to "WALLET_PASS_API_KEY_PLACEHOLDER")
}
