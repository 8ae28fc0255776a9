package app.event

import av.n1_2

class EventConfigurationHolder {

    /**
     * Created once per holder and shared by every reader of configuration.
     */
    val configuration = n1_2.a(null)
}
