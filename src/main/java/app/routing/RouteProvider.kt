package app.routing

import com.allevan.lorroren.navigation.route.Route

/** The content's named routes: the route a route link names, or null when the content has none by that name. */
interface RouteProvider {
    fun route(link: String): Route?
}
