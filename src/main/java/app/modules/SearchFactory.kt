/*
 * Builds a new SearchFeature on each call, and KEY holds 0.
 */
package app.modules

import com.allevan.lorroren.search.SearchFeature

class SearchFactory : () -> SearchFeature {
    override fun invoke(): SearchFeature {
        return SearchFeature()
    }

    companion object {
        const val KEY = 0
    }
}
