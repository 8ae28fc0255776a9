/*
 * Routes a device-linking URL, sent as a JSON-parameterized command, into registration.
 * parseArguments decodes the parameters into DeviceLinkingCommandData with a Json instance
 * resolved from the app's dependency container. execute then switches to the main thread and
 * either passes the URL to a visible RegistrationFragment or presents the registration feature
 * with the URL packed into RegistrationData. The returned flow reports true at once, without
 * waiting for that launched work.
 */
package com.allevan.thuzi.account.registration.commands

import androidx.lifecycle.lifecycleScope
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.thuzi.account.registration.initializer.RegistrationData
import app.commands.JsonParameterizedCommand
import kotlinx.coroutines.CoroutineScope as ApplicationScope
import container.Container as DefaultContainer
import registrationfeature.RegistrationFeature
import dependencies.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json as ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import app.navigation.RouteNavigator
import parameters.ArgsHolder as InjectionParameters
import app.registration2.RegistrationFragment
import resolution.Resolution.unwrap as unwrapInstance
import app.fragment.findVisibleFragment
import app.serialization.JsonEncodable
import androidx.fragment.app.Fragment as LayoutInstance

class DeviceLinkingCommand(
    val navigator: RouteNavigator,
    val scope: ApplicationScope,
) : JsonParameterizedCommand<DeviceLinkingCommand.DeviceLinkingCommandData>(0) {

    @Serializable
    class DeviceLinkingCommandData(
        val url: String,
    ) : JsonEncodable<DeviceLinkingCommandData> {
        override fun getSerializer() = serializer()
    }

    companion object {
        val infoKey = CommandInfo.Key("Thuzi.DeviceLinking")
    }

    // Hands the URL to the registration screen if it is the current one, otherwise presents the registration feature.
    override fun execute(params: DeviceLinkingCommandData, layout: LayoutInstance): Flow<Boolean> {
        // UI lookup and navigation run on Main; execute returns before this block runs.
        scope.launch(Dispatchers.Main) {
            val fragment = layout.findVisibleFragment()
            if(fragment is RegistrationFragment) {
                // Runs in the fragment's lifecycleScope, so the update is cancelled if the
                // fragment is destroyed.
                fragment.lifecycleScope.launch{ fragment.updateUrl(params.url)}
            } else {
                // Only registrationUrl is set; the other RegistrationData fields keep their null
                // defaults.
                navigator.openRouteUnanimated(
                    Route.Present(
                        FeatureInfo(
                            RegistrationFeature.key,
                            RegistrationData(
                                registrationUrl = params.url,
                            ).encodeToJsonElement(),
                            null,
                        )
                    ),
                    layout,
                )
            }
        }
        // Emits true for either branch, even if the launched work later fails.
        return flowOf(true)
    }

    override fun parseArguments(commandParameters: JsonElement): DeviceLinkingCommandData {
        // A fresh Json instance is resolved from the container on every parse.
        val apiService = unwrapInstance(
            (AppDependencies.instance() as DefaultContainer)
                .resolve(ApiService::class, Unit, InjectionParameters(*emptyArray<Any?>()))
        ) as ApiService
        return try {
            apiService.decodeFromJsonElement(DeviceLinkingCommandData.serializer(), commandParameters)
        } catch (j: SerializationException) {
            (AppDependencies.instance() as DefaultContainer).logger
                .error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${j.message}")
            // Rethrown after logging, so the caller still receives the decode failure.
            throw j
        }
    }
}
