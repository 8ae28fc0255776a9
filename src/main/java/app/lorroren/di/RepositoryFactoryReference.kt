/*
 * Builds an IKViewBuilder from color, text style, localization and image repositories. Used as a
 * binding, it fetches all four from the injector and forwards them to the untyped four-argument
 * form, which casts each one, so any mismatched argument throws.
 */
package app.lorroren.di

import textstyle.IKViewBuilder
import app.di.injection.Injector
import app.theme.ColorProvider as ColorRepository
import dependencies.get
import images.ImageService
import localization.Localization as LocalizationService
import parameters.ArgsHolder
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver as TextStyleRepository

class RepositoryFactoryReference(val kind: Int = 0): Function4<Any?, Any?, Any?, Any?, Any>, (Injector, ArgsHolder) -> Any {

    /** As a binding: the four repositories resolved from the injector, in the order of the casts. */
    override fun invoke(p1: Injector, p2: ArgsHolder): Any =
        invoke(p1.get<ColorRepository>(), p1.get<TextStyleRepository>(), p1.get<LocalizationService>(), p1.get<ImageService>())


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
         * A single shared instance for callers that need the factory as a value.
         */
        val factory = RepositoryFactoryReference()
    }
}
