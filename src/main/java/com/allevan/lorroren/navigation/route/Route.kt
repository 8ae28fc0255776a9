package com.allevan.lorroren.navigation.route

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Serialization goes through RouteSerializer instead of being generated for the abstract class;
 * each subclass adds a fixed, required mode.
 */
@Serializable(with = RouteSerializer::class)
abstract class Route {
    /**
     * Push a feature in a new screen.
     *
     * @param feature the feature to push
     * @param addToBackStack allow to control if it's been added to the back stack or not
     */
    @Serializable
    data class Push(
        val feature: FeatureInfo,
        val addToBackStack: Boolean = true,
    ) : Route() {
        // Always written and required when reading, to tell the route kinds apart.
        @Required
        val mode: String = "push"
    }

    /**
     * Present a feature over the current one.
     *
     * @param feature the feature to present
     */
    @Serializable
    data class Present(
        val feature: FeatureInfo,
    ) : Route() {
        /**
         * Mode values must stay distinct across routes; changing one changes the serialized form.
         */
        @Required
        val mode: String = "present"
    }

    /**
     * Execute a command.
     */
    @Serializable
    data class Execute(
        val command: CommandInfo,
    ) : Route() {
        /**
         * Declared in the body, not the constructor, so copy() and callers cannot change it.
         */
        @Required
        val mode: String = "execute"
    }

    /**
     * Open a URL externally.
     *
     * @param url the URL to open
     * @param analytics the screen name analytics metadata
     */
    @Serializable
    data class External(
        val url: String,
        val analytics: ScreenNameAnalytics? = null,
    ) : Route() {
        @Required
        val mode: String = "external"
    }
}
