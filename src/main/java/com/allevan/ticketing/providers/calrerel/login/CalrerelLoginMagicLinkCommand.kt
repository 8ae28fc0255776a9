/*
 * Declares a command that reads a token and a route link from JSON and starts a magic-link login
 * on screen. parseArguments gets the shared Json from the app dependency container and decodes the
 * parameters. If decoding fails, it logs the error and rethrows it. execute starts
 * MagicLinkLoginJob in the injected scope on the main dispatcher, then returns at once. The job
 * receives the fragment, the decoded data and this command itself.
 */
package com.allevan.ticketing.providers.calrerel.login

import com.allevan.lorroren.commands.system.CommandInfo
import app.commands.JsonParameterizedCommand
import dependencies.AppDependencies
import kotlinx.coroutines.flow.flowOf
import container.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import app.content3.UrlParamResolver
import routing.RouteResolver as Navigator
import parameters.ArgsHolder
import resolution.Resolution
import app.navigation.RouteNavigator
import app.serialization.JsonEncodable

/**
 * The constructor fields are public, so the job that is handed this command can read them.
 */
internal class CalrerelLoginMagicLinkCommand(
    val sessionStore: RouteNavigator,
    val navigator: Navigator,
    val analyticsTracker: UrlParamResolver,
    val scope: CoroutineScope
) : JsonParameterizedCommand<CalrerelLoginMagicLinkCommand.MagicLinkCommandData>(0) {

    companion object {
        /**
         * A fixed key that identifies this command.
         */
        val magicLinkKey: CommandInfo.Key = CommandInfo.Key("Ticketing.Calrerel.MagicLink")
    }

    /**
     * Neither field has a default, so JSON that lacks either one makes decoding throw a
     * SerializationException.
     */
    @Serializable
    class MagicLinkCommandData(
        val token: String,
        val routeLink: String
    ) : JsonEncodable<MagicLinkCommandData> {
        override fun getSerializer(): KSerializer<MagicLinkCommandData> {
            return serializer()
        }
    }

    override fun parseArguments(commandParameters: JsonElement): MagicLinkCommandData {
        // Looks up the shared Json instance in the dependency container
        val injectorContainer = AppDependencies.instance() as Container
        // This resolves with Unit and an empty argument holder. If the resolved value is not a
        // Json, the cast throws ClassCastException.
        val jsonManager =
            Resolution.unwrap(injectorContainer.resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))) as Json
        return try {
            jsonManager.decodeFromJsonElement(MagicLinkCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.info(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The rethrow lets the caller see that parsing failed instead of getting partial data.
            throw e
        }
    }

    override fun execute(params: MagicLinkCommandData, layoutInstance: LayoutInstance): Flow<Boolean> {
        val castedParams = params as MagicLinkCommandData

        // launch returns at once; the job belongs to scope, and cancelling that scope cancels it.
        // On the main thread: the job looks at the shown fragments and navigates.
        scope.launch(Dispatchers.Main) { MagicLinkLoginJob(layoutInstance, castedParams, this@CalrerelLoginMagicLinkCommand).execute() }

        // Reports success right away; the login itself runs in the launched job
        return flowOf(true)
    }
}
