/*
 * Creates a new TabBarFeature with its no-argument constructor on every call.
 */
package app.navigation.factory

import com.allevan.lorroren.tabBar.TabBarFeature

internal object TabBarFactory : () -> TabBarFeature {
    override fun invoke(): TabBarFeature {
        return TabBarFeature()
    }
}
