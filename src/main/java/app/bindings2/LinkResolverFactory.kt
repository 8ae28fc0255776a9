/*
 * Builds a LinkResolverImpl from an untyped dependency and argument, which must be a LinkResolver
 * and a RouteController, or the casts throw.
 */
package app.bindings2

import com.allevan.lorroren.links.resolver.LinkResolver
import com.allevan.lorroren.navigation.route.RouteController

internal class LinkResolverFactory : (Any?, Any?) -> Any? {
    override fun invoke(dependency: Any?, args: Any?): Any? {
        val linkResolver: LinkResolver = dependency as LinkResolver
        val navigator: RouteController = args as RouteController

        return LinkResolverImpl(
            linkResolver,
            navigator,
        )
    }

    companion object {
        /**
         * One shared instance, since the factory holds no state.
         */
        val FACTORY = LinkResolverFactory()
    }
}
