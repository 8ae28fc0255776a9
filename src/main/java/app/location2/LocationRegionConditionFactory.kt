package app.location2

import com.allevan.core.location.LocationRegionCondition
import app.content3.UrlParamResolver

internal object LocationRegionConditionFactory : (
    urlParamResolver: UrlParamResolver,
) -> LocationRegionCondition {

    /**
     * Every call wraps the given resolver in a new LocationRegionCondition.
     */
    override fun invoke(urlParamResolver: UrlParamResolver) : LocationRegionCondition {
        return LocationRegionCondition(urlParamResolver)
    }
}
