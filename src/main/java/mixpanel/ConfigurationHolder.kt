/*
 * Holds the current MixpanelConfiguration; the no-argument constructor passes 0.
 */
package mixpanel

import app.state2.BaseStateHolder
import com.allevan.mixpanel.recipe.MixpanelConfiguration

class ConfigurationHolder(value: Int) : BaseStateHolder<MixpanelConfiguration>(value) {
    constructor() : this(0)
}
