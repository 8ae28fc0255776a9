/*
 * Container factory that resolves a Context and an editorial repository, unwraps and casts each,
 * and passes them to EditorialServiceConstructor to build a FileRepositoryStore.
 */
package app.editorial.inject

import android.content.Context
import parameters.ArgsHolder
import kotlin.Unit as EmptyQualifier
import resolution.Resolution.unwrap
import app.di.injection.Injector as ScopedInjector
import editorial.files.EditorialFiles as EditorialPageRepository

internal class EditorialServiceLambda : (ScopedInjector, ArgsHolder) -> Any {

    /**
     * Each cast after unwrap throws ClassCastException if the resolved object has another type.
     */
    override fun invoke(scopedInjector: ScopedInjector, args: ArgsHolder): Any =
        EditorialServiceConstructor(
            unwrap(scopedInjector.resolve(Context::class, EmptyQualifier, ArgsHolder(*emptyArray()))) as Context,
            unwrap(scopedInjector.resolve(EditorialPageRepository::class, EmptyQualifier, ArgsHolder(*emptyArray()))) as EditorialPageRepository,
        )
}
