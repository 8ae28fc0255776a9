package app.pages.id

import androidx.fragment.app.Fragment
import app.item.keys.EventVisitor
import java.util.NoSuchElementException

interface PageIdentified {

    val pageId: EventVisitor

    /**
     * Returns the [PageStateHolder] hosting this page (its parent fragment), if any.
     */
    fun Fragment.findPageSource(): PageStateHolder? = parentFragment as? PageStateHolder

    /**
     * Generates an usable exception if the page ID isn't available.
     */
    fun pageIdUnavailable(): NoSuchElementException =
        NoSuchElementException("PageId isn't available for ${this::class.java.simpleName}")

    /**
     * Expected as the page's parent fragment; findPageSource returns null when main is any other
     * type.
     */
    interface PageStateHolder {

        fun setPageId(pageId: String, isGeneric: Boolean)

        fun getPageId(): String?
    }
}
