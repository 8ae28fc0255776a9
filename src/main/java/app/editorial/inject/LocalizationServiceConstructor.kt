/*
 * Exposes the EditorialFileResolver constructor as a one-argument function object taking a
 * localization service; ServiceFactoryLambda calls it for kind 0.
 */
package app.editorial.inject

import editorial.files.EditorialFileResolver
import kotlin.jvm.internal.FunctionReferenceImpl
import localization.Localization as LocalizationService

internal object LocalizationServiceConstructor : FunctionReferenceImpl(
    1,
    EditorialFileResolver::class.java,
    "<init>",
    "<init>(Lcom/allevan/core/localization/service/LocalizationService;)V",
    0,
), (LocalizationService) -> Any? {
    /**
     * Each call returns a new EditorialFileResolver.
     */
    override fun invoke(p0: LocalizationService): Any? =
        EditorialFileResolver(p0)
}
