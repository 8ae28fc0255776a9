package app.binding.provider

import app.maps2.LocalMapsRepository
import com.allevan.core.localization.service.LocalizationService

object LocalizationServiceFactory {
    /**
     * The cast throws ClassCastException if api is not a LocalizationService.
     */
    fun create(api: Any): Any {
        return LocalMapsRepository(localization = api as LocalizationService)
    }
}
