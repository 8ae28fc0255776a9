package app.appreview

import app.commands.JsonCommandFilter
import app.content3.ProjectStorage
import flags.FeatureFlags
import com.google.android.play.core.review.ReviewManager
import com.allevan.lorroren.commands.system.CommandInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment

/**
 * This command opens the in-app review dialog of the Google Play store.
 */
internal class RequestAppReviewCommand(
    @JvmField val config: ProjectStorage,
    private val featureFlags: FeatureFlags,
    @JvmField val reviewManager: ReviewManager,
    private val scope: CoroutineScope,
    // The installed version name, stored with each request.
    @JvmField val analytics: () -> String,
) : JsonCommandFilter {

    companion object {
        val key = CommandInfo.Key("LorroRen.RequestAppReview")
    }

    /**
     * Reports success once the review request is launched, before the review flow finishes. A
     * layout with no activity gives failure and launches nothing.
     */
    override fun executeWith(param: JsonElement?, context: Fragment): Flow<Boolean> = flowOf(context
        .activity
        ?.let { parent ->

            scope.launch {
                // Requests the review flow from the Play Store review service; without the Play
                // Store the task fails and the callback records nothing.
                val task = reviewManager.requestReviewFlow()
                task.addOnCompleteListener(ReviewFlowCallback(this@RequestAppReviewCommand, parent))
            }

            true
        }
        ?: run {
            false
        })


}
