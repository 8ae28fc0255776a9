package factories

import app.content.serializers.ContentRepository
import app.di.injection.Injector
import com.allevan.core.content.initialcontent.RunConfiguration
import parameters.ArgsHolder
import projects.ProjectLookup
import resolution.Resolution

/** Kind 0 builds the ProjectLookup from the content repository and the run configuration. */
class ProjectFactory(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        0 -> ProjectLookup(
            Resolution.unwrap(scope.resolve(ContentRepository::class, Unit, ArgsHolder())) as ContentRepository,
            (Resolution.unwrap(scope.resolve(RunConfiguration::class, Unit, ArgsHolder())) as RunConfiguration).content,
        )
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("ProjectFactory kind $kind is unknown")
    }
}
