package app.editorial.inject

import android.content.Context
import di.parameters.ArgsHolder
import di.qualifier.EmptyQualifier
import di.resolution.unwrap
import di.scope.ScopedInjector
import editorial.files.EditorialPageRepository

internal class EditorialServiceLambda : (ScopedInjector, ArgsHolder) -> Any {

    /**
     * Context is resolved before the repository, matching the constructor's parameter order; each
     * call builds a new FileRepositoryStore.
     */
    override fun invoke(scopedInjector: ScopedInjector, args: ArgsHolder): Any =
        EditorialServiceConstructor(
            unwrap(scopedInjector.get(Context::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(EditorialPageRepository::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
}
