/*
 * State holder for LocationConfiguration values, adding nothing to BaseStateHolder.
 */
package app.location2

import app.state2.BaseStateHolder
import com.allevan.core.location.recipe.LocationConfiguration

class LocationConfigHolder: BaseStateHolder<LocationConfiguration>(0) {

}
