package app.norritia

import analytics2.Logger
import localization.Localization

// Shows an error alert and logs the failure when switching project fails.
class ProjectSwitchingErrorHandler(
    private val fragment: ProjectSwitchingFragment
) : suspend (Throwable?) -> Unit {
    override suspend operator fun invoke(error: Throwable?) {
        // A null error means the switch succeeded, so nothing is shown or logged.
        when {
            error != null -> {
                val translator = fragment.translator
                // The alert is shown before logging, and its button runs BackPressAction(fragment,
                // 0).
                fragment.navigator.value.showAlert(
                    message = Localization.translate(translator.value, "common.an_error_occured"),
                    buttonText = Localization.translate(translator.value, "common.ok"),
                    onButtonClick = BackPressAction(fragment, 0)
                )
                Logger.logError(
                    (AppDependencies.current() as Container).logger,
                    "An error occurred during switching project",
                    error
                )
            }
        }
    }
}
