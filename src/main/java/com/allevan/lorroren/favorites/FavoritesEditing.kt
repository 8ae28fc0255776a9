/*
 * Serializable model holding two icons, add and remove, each an icon string paired with an
 * accessibility label.
 */
package com.allevan.lorroren.favorites

import kotlinx.serialization.Serializable

@Serializable
public data class FavoritesEditing(
    public val add: Icon,
    public val remove: Icon,
) {

    @Serializable
    public data class Icon(
        public val icon: String,
        public val accessibilityLabel: String,
    )
}
