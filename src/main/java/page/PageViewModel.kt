package page

/** The view model of a detail page: the page's favourite button hands its taps to it. */
interface PageViewModel {
    fun setFavourite(id: Any, favourite: Boolean)
}
