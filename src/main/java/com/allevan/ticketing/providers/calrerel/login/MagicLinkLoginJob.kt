package com.allevan.ticketing.providers.calrerel.login

import com.allevan.ticketing.providers.calrerel.calrerelStore
import app.fragment.findVisibleFragment
import app.ticketing.LoginViewModel
import app.ticketing.verifyToken
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Job executed when a [CalrerelLoginMagicLinkCommand] is called and being parsed
 */
internal class MagicLinkLoginJob(
	private val session: LayoutInstance?,
	private val commandData: CalrerelLoginMagicLinkCommand.MagicLinkCommandData,
	private val command: CalrerelLoginMagicLinkCommand,
) {

	suspend fun execute() {
		// Without a layout session there is nothing to act on, so the magic-link token is dropped.
		val foregroundSession = session ?: return

		when (val foregroundViewModel = foregroundSession.findVisibleFragment()) {
			null -> Unit
			is LoginViewModel -> {
				// Launched in the login page's scope, so verification is cancelled with that
				// page rather than outliving it.
				foregroundViewModel.lifecycleScope.launch {
					foregroundViewModel.verifyToken(commandData.token)
				}
			}
			else -> {
				// try opening the route 'normally', using the command's route link
				command.navigator.resolve(commandData.routeLink, null)?.let {
					// The token is saved only when the route link resolves; an unresolved link
					// leaves it unsaved and navigation skipped.
					command.analyticsTracker.projectStore.calrerelStore
						.calrerelToken
						.set(commandData.token)
					command.sessionStore.openRoute(it, foregroundSession)
				}
			}
		}
	}
}
