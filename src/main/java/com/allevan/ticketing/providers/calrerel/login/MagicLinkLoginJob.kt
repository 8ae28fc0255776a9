package com.allevan.ticketing.providers.calrerel.login

import androidx.lifecycle.viewModelScope
import app.components.TicketingComponents
import app.fragment.findVisibleFragment
import app.layout.LayoutInstance
import app.ticketing.LoginViewModel
import kotlinx.coroutines.launch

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
				// Launched in the login view model's scope, so verification is cancelled with that
				// view model rather than outliving it.
				foregroundViewModel.viewModelScope.launch {
					foregroundViewModel.verifyToken(commandData.token)
				}
			}
			else -> {
				// try opening the route 'normally', using the command's route link
				command.navigator.resolveRoute(commandData.routeLink, null)?.let {
					// The token is saved only when the route link resolves; an unresolved link
					// leaves it unsaved and navigation skipped.
					TicketingComponents.of(command.analyticsTracker.container)
						.tokenStore()
						.saveToken(commandData.token)
					command.sessionStore.navigate(it, foregroundSession)
				}
			}
		}
	}
}
