/*
 * Turns JSON parameters into a data object holding a url. On execute, it starts linkDevice on the
 * injected coroutine scope with the router and the caller's context. execute takes the type that
 * decodeParameters yields and returns right away, and the companion key names the command.
 */
package com.allevan.thuzi.registration.commands

import A7.n_2
import B0.R0_2
import D3.L_2
import Q1.j_2
import Sc.F_2
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.route.Router
import command.Command
import commanddata.CommandData
import commandresult.CommandResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import pc.b_2
import rc.a_2

class DeviceLinkingCommand(
    private val route: Router,
    private val scope: CoroutineScope,
) : Command<DeviceLinkingCommand.DeviceLinkingCommandData>(0) {

    // Decodes with the shared Json instance; a decoding failure is logged and rethrown.
    override fun decodeParameters(commandParameters: JsonElement): DeviceLinkingCommandData {
        val json = L_2.l((n_2.r() as b_2).b(Json::class, F_2.a, a_2(*arrayOf<Any>()))) as Json
        try {
            // A missing or non-string url makes decoding throw a SerializationException, which the
            // catch below handles.
            return json.decodeFromJsonElement(DeviceLinkingCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            R0_2.o(
                (n_2.r() as b_2).a,
                "JsonElement decoding of ${CommandData.Companion.javaClass} went wrong: ${e.message}",
                null,
                arrayOf<Any>(),
                6
            )
            throw e
        }
    }

    override fun execute(
        params: DeviceLinkingCommandData,
        context: j_2?
    ): CommandResult {
        // The launch does not wait, so linking runs after execute returns and its failures surface
        // in the scope, not in the returned result.
        scope.launch {
            linkDevice(
                context = context,
                data = params,
                route = route
            )
        }
        // This result is built before linkDevice finishes, so it cannot reflect whether linking
        // worked.
        return CommandResult(true, 1)
    }

    @Serializable
    class DeviceLinkingCommandData(
        val url: String
    ) : CommandData<DeviceLinkingCommandData> {
        override fun getSerializer(): KSerializer<DeviceLinkingCommandData> = serializer()
    }

    companion object {
        val key = CommandInfo.Key("Thuzi.DeviceLinking")
    }
}
