/*
 * Untyped factory for PresentAppStoreCommand that casts its two arguments in order. A wrong type
 * throws, and so does null, because both casts target non-null types.
 */
package app.lorroren.di

import app.remotestate.registry.RemoteStateRegistry as Logging
import com.allevan.lorroren.commands.PresentAppStoreCommand
import localization.Localization as LocalizationService

class PresentAppStoreCommandFactoryReference: Function2<Any?, Any?, Any?> {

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
