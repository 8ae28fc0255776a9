package commands

import com.allevan.lorroren.commands.system.CommandInfo

/** The keys of the commands the LorroRen assemblies register. */
object CommandDefinitions {

    /** Asks for the notification permission (NotificationPermissionServiceImpl). */
    object PermissionCommand {
        // The code names no key for it; the name follows LorroRen.RequestAppReview.
        val key = CommandInfo.Key("LorroRen.RequestNotificationPermission")
    }
}
