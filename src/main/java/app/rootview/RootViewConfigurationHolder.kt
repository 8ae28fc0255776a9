/*
 * Holds the current configuration, plus a shared flow that replays the last emitted value to each
 * new collector.
 */
package app.rootview

import com.allevan.lorroren.rootview.RootViewConfiguration
import kotlinx.coroutines.flow.MutableSharedFlow

class RootViewConfigurationHolder {
    var configuration: RootViewConfiguration? = null

    val pool = MutableSharedFlow<RootViewConfiguration?>(replay = 1)
}
