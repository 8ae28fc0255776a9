package app.config

import app.state2.StateHolder

/**
 * Starts StateHolder with 0; only this module can create one.
 */
class ConfigurationHolder internal constructor() : StateHolder(0)
