package mixpanel

import app.state2.StateHolder

class ConfigurationHolder(value: Int) : StateHolder(value) {
    /**
     * No-argument form starts the holder at state value 0.
     */
    constructor() : this(0)
}
