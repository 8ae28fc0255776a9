package suppliers

import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.StateFlow

/** The current event database: null until the first one is built, then each rebuilt one. */
interface DatabaseSupplier {
    fun get(): StateFlow<EventDatabase?>
}
