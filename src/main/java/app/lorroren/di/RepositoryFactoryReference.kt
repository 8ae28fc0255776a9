package app.lorroren.di

import textstyle.IKViewBuilder
import com.allevan.core.localization.service.LocalizationService
import com.allevan.lorroren.color.repository.ColorRepository
import com.allevan.lorroren.imageservice.ImageService
import com.allevan.lorroren.textstyle.subsystem.TextStyleRepository

/**
 * Argument order must match the casts: colors, text styles, localization, images; any other order
 * throws ClassCastException.
 */
class RepositoryFactoryReference: Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        return IKViewBuilder(
          p1 as ColorRepository,
          p2 as TextStyleRepository,
          p3 as LocalizationService,
          p4 as ImageService
        )
    }

    companion object {

        /**
         * One shared instance, used through this field.
         */
        val factory = RepositoryFactoryReference()
    }
}
