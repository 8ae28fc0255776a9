/*
 * Sets the menu item's icon to the image state's drawable.
 */
package app.tabbar

import android.view.MenuItem
import images.ImageState as ImageResult

internal fun setupMenuIconCoroutine(menuItem: MenuItem, iconState: ImageResult) {
    menuItem.setIcon(iconState.drawable)
}
