package com.allevan.lorroren.links

import app.routing.RouteProvider
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.coroutines.flow.MutableStateFlow
import routing.RouteResolver

/**
 * The content's named links (LinksAssembly's singleton): routes and features by name, as the links
 * recipe last loaded them. A deep link `scheme://name` names the same route as `name`.
 */
class LinkSet : RouteProvider, RouteResolver {

    /** The links configuration, null until a content's links are loaded. */
    internal val configuration = MutableStateFlow<LinksConfiguration?>(null)

    override fun route(link: String): Route? = configuration.value?.routeLinks?.get(link)

    /** The feature named [name] in the content's feature links. */
    fun feature(name: String): FeatureInfo? = configuration.value?.featureLinks?.get(name)

    override fun resolve(link: String, params: Any?): Route? =
        route(link) ?: route(link.substringAfter("://").trim('/'))
}
