package app.setup

import app.di4.ModuleAssembly
import com.allevan.core.CoreAssembly
import com.allevan.mixpanel.MixpanelAssembly
import com.allevan.maps.MapsAssembly
import com.allevan.event.EventAssembly
import com.allevan.lorroren.LorroRenAssembly
import com.allevan.thuzi.badges.BadgesAssembly
import com.allevan.thuzi.account.AccountAssembly
import com.allevan.thuzi.conditions.ConditionsAssembly
import com.allevan.thuzi.ThuziWebAssembly
import com.allevan.thuzi.evribex.EvribexAssembly
import com.allevan.thuzi.survey.SurveyAssembly
import com.allevan.thuzi.fanscan.FanscanAssembly
import com.allevan.thuzi.account.deletion.AccountDeletionAssembly
import com.allevan.thuzi.eventpass.EventPassAssembly
import com.allevan.thuzi.logout.LogoutAssembly
import com.allevan.ticketing.TicketingAssembly

object AppSetup {

	// The first commit's assemblies; ThuziAssembly is not built yet, so the built ones of
	// its stand in its place (marked "of ..."):
	// .plus(com.allevan.thuzi.ThuziAssembly())
	@JvmField
	val ASSEMBLIES: List<ModuleAssembly> = listOf<ModuleAssembly>()
		.plus(CoreAssembly())
		.plus(EventAssembly())
		.plus(LorroRenAssembly())
		.plus(MapsAssembly())
		.plus(MixpanelAssembly())
		.plus(BadgesAssembly()) // of ThuziAssembly
		.plus(AccountAssembly()) // of ThuziAssembly (with RegistrationAssembly)
		.plus(ConditionsAssembly()) // of ThuziAssembly
		.plus(EvribexAssembly()) // of ThuziAssembly
		.plus(SurveyAssembly()) // of ThuziAssembly
		.plus(FanscanAssembly()) // of ThuziAssembly
		.plus(AccountDeletionAssembly()) // of ThuziAssembly
		.plus(EventPassAssembly()) // of ThuziAssembly
		.plus(LogoutAssembly()) // of ThuziAssembly (and the automatic logout of ThuziAssembly.configure)
		.plus(ThuziWebAssembly()) // of ThuziAssembly (its own ClientInfo binding)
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
