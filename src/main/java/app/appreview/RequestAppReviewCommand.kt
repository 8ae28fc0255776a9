package app.appreview

import android.util.Log
import app.commands.JsonParameterizedCommand
import app.config.ConfigRepository
import app.features.FeatureFlags
import app.schedule.CommandResult
import com.google.android.gms.common.api.Status
import com.allevan.lorroren.commands.system.CommandInfo
import io.sentry.android.core.t1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import t4.j_2
import z9.g_2

/**
 * This command opens the in-app review dialog of the Google Play store.
 */
internal class RequestAppReviewCommand(
    private val config: ConfigRepository,
    private val featureFlags: FeatureFlags,
    private val reviewManager: y9.f_2,
    private val scope: CoroutineScope,
) : JsonParameterizedCommand(1) {

    companion object {
        val key = CommandInfo.Key("LorroRen.RequestAppReview")
    }

    /**
     * Reports success once the review request is launched, before the review flow finishes. A null
     * context, or a null result from D(), gives failure and launches nothing.
     */
    override fun execute(context: j_2?): CommandResult = context
        ?.D()
        ?.let { parent ->

            scope.launch {
                // Requests the review flow from the Play Store review service
                val service = reviewManager.a
                val logger = y9.i.c
                logger.a("requestInAppReview (%s)", service.b)
                val connection = service.a
                // Without a service connection, no request is posted. A task carrying status -1
                // and its formatted error message is used instead.
                val task = if (connection == null) {
                    // 6 equals Log.ERROR, so this is written only when that level is enabled for
                    // the PlayCore tag.
                    if (Log.isLoggable("PlayCore", 6)) {
                        t1_2.c(
                            "PlayCore",
                            g_2.c(logger.a, "Play Store app is either not installed or not the official version")
                        )
                    }
                    val errorMessages = aa.a_2.a
                    val message = String.format(
                        Locale.getDefault(),
                        "Review Error(%d): %s",
                        -1,
                        if (!errorMessages.containsKey(-1)) ""
                        else errorMessages[-1] as String? +
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                            aa.a_2.b[-1] as String? + ")"
                    )
                    m8.m_2.d(y9.a_2(Status(-1, message, null, null)))
                } else {
                    val completionSource = m8.k_2<Any>()
                    val requestCallback = y9.g_2(service, completionSource, completionSource)
                    connection.a().post(z9.j_2(connection, completionSource, completionSource, requestCallback))
                    completionSource.a
                }
                // The callback is registered on the task from either branch, so it also receives
                // the status -1 case.
                task.n(ReviewFlowCallback(this@RequestAppReviewCommand, parent))
            }

            CommandResult(success = true)
        }
        ?: run {
            CommandResult(success = false)
        }


}
