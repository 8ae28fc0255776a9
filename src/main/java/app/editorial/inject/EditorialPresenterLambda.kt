/*
 * Container factory that resolves an EditorialPageRepository with EmptyQualifier and no arguments,
 * unwraps it and passes it to EditorialPresenterConstructor, giving a new EditorialPageFeature per
 * call.
 */
package app.editorial.inject

import di.parameters.ArgsHolder
import di.qualifier.EmptyQualifier
import di.resolution.unwrap
import di.scope.ScopedInjector
import editorial.files.EditorialPageRepository

internal class EditorialPresenterLambda : (ScopedInjector, ArgsHolder) -> Any {

    override fun invoke(scopedInjector: ScopedInjector, args: ArgsHolder): Any =
        EditorialPresenterConstructor(
            unwrap(scopedInjector.get(EditorialPageRepository::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
}
