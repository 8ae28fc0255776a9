package com.allevan.lorroren.commands

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment as LayoutInstance
import app.commands.JsonCommandFilter
import app.remotestate.registry.RemoteStateRegistry
import com.allevan.lorroren.commands.system.CommandInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonElement
import localization.Localization

/**
 * Opens the app's page in the Play Store app, or on the Play Store web site when no store app
 * takes it; tells the user when neither opens. Emits whether a page was opened.
 */
class PresentAppStoreCommand(
    private val localization: Localization,
    private val logger: RemoteStateRegistry,
) : JsonCommandFilter {

    companion object {
        // The name is not told by the code; it follows LorroRen.RequestAppReview.
        val key = CommandInfo.Key("LorroRen.PresentAppStore")
    }

    override fun executeWith(param: JsonElement?, layoutInstance: LayoutInstance): Flow<Boolean> = flow {
        val context = layoutInstance.requireContext()
        val id = context.packageName
        val opened = listOf("market://details?id=$id", "https://play.google.com/store/apps/details?id=$id").any { url ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: ActivityNotFoundException) {
                logger.warn("Nothing opens $url", e)
                false
            }
        }
        if (!opened) {
            logger.error("The store page of $id could not be opened")
            Toast.makeText(context, localization.localize("common.an_error_occured"), Toast.LENGTH_SHORT).show()
        }
        emit(opened)
    }
}
