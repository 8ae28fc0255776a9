/*
 * Exposes the EditorialPageSource constructor as a one-argument function object, which
 * ComponentFactoryLambda uses for kind 0.
 */
package app.editorial.inject

import app.files.EditorialPageSource
import editorial.files.EditorialFiles as EditorialPageRepository
import kotlin.jvm.internal.FunctionReferenceImpl

internal object EditorialRepositoryConstructor : FunctionReferenceImpl(
    1,
    EditorialPageSource::class.java,
    "<init>",
    "<init>(Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V",
    0,
), (EditorialPageRepository) -> Any? {
    /**
     * Each call returns a new EditorialPageSource wrapping the given repository.
     */
    override fun invoke(p0: EditorialPageRepository): Any? =
        EditorialPageSource(p0)
}
