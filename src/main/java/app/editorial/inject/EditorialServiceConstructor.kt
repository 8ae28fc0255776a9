/*
 * Exposes the FileRepositoryStore constructor as a two-argument function object taking a Context
 * and the editorial repository, in that order.
 */
package app.editorial.inject

import android.content.Context
import app.files.FileRepositoryStore
import editorial.files.EditorialFiles as EditorialPageRepository
import kotlin.jvm.internal.FunctionReferenceImpl

internal object EditorialServiceConstructor : FunctionReferenceImpl(
    2,
    FileRepositoryStore::class.java,
    "<init>",
    "<init>(Landroid/content/Context;Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V",
    0,
), (Context, EditorialPageRepository) -> Any? {
    /**
     * The Context must come first, and each call builds a new FileRepositoryStore.
     */
    override fun invoke(p0: Context, p1: EditorialPageRepository): Any =
        FileRepositoryStore(p0, p1)
}
