package routing

import com.allevan.lorroren.navigation.route.Route

/** Resolves a deeplink to a route, or null when no route matches it. */
interface RouteResolver {
    // The second argument is always null at the call sites; its type is not known.
    fun resolve(link: String, params: Any?): Route?
}
