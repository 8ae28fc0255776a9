package app.list

import kotlinx.serialization.Serializable

/** The selectable narrowing of a list: only the favourites, only the items of the chosen interests. */
@Serializable
enum class FavoritesFilter { MyFavorites, MyInterests }
