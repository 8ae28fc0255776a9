/*
 * Checks the tab whose item equals the given one and embeds that menu item's layout through the
 * fragment. If the resulting layout is a RedirectionHashHistory that already contains the hash,
 * the hash is pushed onto it. Every matching entry in the map is processed.
 */
package app.tabbar

import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tabBar.TabBarData
import layout.RedirectionHashHistory

internal fun redirectTabCoroutine(tabBarProvider: TabBarFragment, tabBarItem: TabBarData.Item, redirectionHash: RedirectionHash) {
    tabBarProvider.menuItemToTabItem.forEach { (menuItem, item) ->
        if (item == tabBarItem) {
            menuItem.isChecked = true
            val layout = tabBarProvider.embedMenuItem(menuItem)

            if (layout is RedirectionHashHistory && layout.hashes.contains(redirectionHash)) {
                layout.pushHash(redirectionHash)
            }
        }
    }
}
