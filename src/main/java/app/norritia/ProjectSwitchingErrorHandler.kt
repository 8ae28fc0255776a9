package app.norritia

import analytics2.Logger
import dependencies.AppDependencies

// Shows an error alert and logs the failure when switching project fails.
class ProjectSwitchingErrorHandler(
    private val fragment: ProjectSwitchingFragment
) : suspend (Throwable?) -> Unit {
    override suspend operator fun invoke(error: Throwable?) {
        // A null error means the switch succeeded, so nothing is shown or logged.
        when {
            error != null -> {
                val translator = fragment.translator
                // The alert is shown before logging, and its button pops the back stack (back to the switcher).
                fragment.navigator.value.showAlert(
                    message = translator.value.localize("common.an_error_occured"),
                    positiveText = translator.value.localize("common.ok"),
                    onPositive = { fragment.parentFragmentManager.popBackStack() }
                )
                Logger.error(
                    AppDependencies.instance().logger,
                    "An error occurred during switching project",
                    error
                )
            }
        }
    }
}
