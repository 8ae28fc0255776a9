/*
 * Holds two static registries, exposed to Java as plain fields through @JvmField. One is the
 * ordered list of module assemblies and the other maps API names to their key strings.
 */
package app.setup

import app.di4.ModuleAssembly
import com.allevan.core.CoreAssembly
import com.allevan.mixpanel.MixpanelAssembly
import com.allevan.maps.MapsAssembly
import com.allevan.event.EventAssembly
import com.allevan.lorroren.LorroRenAssembly
import com.allevan.thuzi.ThuziAssembly
import com.allevan.ticketing.TicketingAssembly

object AppSetup {

	/**
	 * Assemblies keep the order in which they are added, because each plus returns a new list with
	 * the item appended.
	 */
	@JvmField
	val ASSEMBLIES: List<ModuleAssembly> = listOf<ModuleAssembly>()
		.plus(CoreAssembly())
		.plus(EventAssembly())
		.plus(LorroRenAssembly())
		.plus(MapsAssembly())
		.plus(MixpanelAssembly())
		.plus(ThuziAssembly())
		.plus(TicketingAssembly())

	/**
	 * Map plus with a repeated name would replace the earlier value, so each name holds only the
	 * last key given for it.
	 */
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
