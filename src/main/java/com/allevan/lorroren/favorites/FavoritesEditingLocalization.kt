/*
 * Produces a localized copy of a FavoritesEditing: both icon strings are carried over unchanged,
 * while each accessibility label is treated as a key and replaced by the localization service's
 * text.
 */
package com.allevan.lorroren.favorites

import localization.Localization
import app.localization.text.localized as localizedString

internal fun FavoritesEditing.localize(localizationService: Localization): FavoritesEditing {
    return FavoritesEditing(
        add = FavoritesEditing.Icon(
            add.icon,
            accessibilityLabel = localizationService.localizedString(add.accessibilityLabel)
        ),
        remove = FavoritesEditing.Icon(
            remove.icon,
            accessibilityLabel = localizationService.localizedString(remove.accessibilityLabel)
        )
    )
}
