package app.lorroren.di

import com.allevan.core.localization.service.LocalizationService
import com.allevan.lorroren.commands.PresentAppStoreCommand
import com.allevan.toolkit.logging.Logging

class PresentAppStoreCommandFactoryReference: Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a LocalizationService and p2 a Logging; anything else throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return PresentAppStoreCommand(
          p1 as LocalizationService,
          p2 as Logging
        )
    }

    companion object {

        val factory = PresentAppStoreCommandFactoryReference()
    }
}
