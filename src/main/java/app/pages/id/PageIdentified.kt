package app.pages.id

import app.render.LayoutProvider
import app.screen.arguments.ScreenArguments
import data.DataSource
import java.util.NoSuchElementException

internal interface PageIdentified {

    val pageId: ScreenArguments

    /**
     * Returns the [PageStateHolder] held by this [DataSource], if any.
     */
    fun DataSource<*>.findPageSource(): PageStateHolder? = main as? PageStateHolder

    /**
     * Generates an usable exception if the page ID isn't available.
     */
    fun pageIdUnavailable(): NoSuchElementException =
        NoSuchElementException("PageId isn't available for ${this::class.java.simpleName}")

    /**
     * Expected as a DataSource's main object; findPageSource returns null when main is any other
     * type.
     */
    interface PageStateHolder {

        fun setPageId(pageId: String, isGeneric: Boolean)

        fun getPageId(): LayoutProvider
    }
}
