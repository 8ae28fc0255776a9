package com.allevan.lorroren.onboarding.maincard

import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.Serializable

/** A button of the main action card: its title and the route it opens (none: it only completes the page). */
@Serializable
data class MainActionCardDataActionButton(
    val title: String,
    val action: Route? = null,
)
