package app.location2

import android.content.Context
import com.allevan.core.location.LocationRegionCondition

internal object LocationRegionConditionFactory : (
    Context,
) -> LocationRegionCondition {

    /**
     * Every call wraps the given context in a new LocationRegionCondition.
     */
    override fun invoke(context: Context) : LocationRegionCondition {
        return LocationRegionCondition(context)
    }
}
