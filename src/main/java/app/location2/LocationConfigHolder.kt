package app.location2

import app.state2.BaseStateHolder

/**
 * Passes 0 to BaseStateHolder and adds no members of its own.
 */
class LocationConfigHolder: BaseStateHolder(0) {

}
