/*
 * Exposes the EditorialPageFeature constructor as a one-argument function object that can be
 * invoked like a constructor reference.
 */
package app.editorial.inject

import com.allevan.lorroren.editorial.EditorialPageFeature
import editorial.files.EditorialFiles as EditorialPageRepository
import kotlin.jvm.internal.FunctionReferenceImpl

internal object EditorialPresenterConstructor : FunctionReferenceImpl(
    1,
    EditorialPageFeature::class.java,
    "<init>",
    "<init>(Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V",
    0,
), (EditorialPageRepository) -> Any? {
    /**
     * Each call creates a new EditorialPageFeature around the given repository.
     */
    override fun invoke(p0: EditorialPageRepository): Any? =
        EditorialPageFeature(p0)
}
