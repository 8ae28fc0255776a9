package capture

import com.allevan.core.content.manager.Content
import java.time.Duration

/** Where newer content comes from: fetches and processes the newest update of the shown project. */
interface ContentCaptureSource {
    /** The processed newer content, or null when there is none (or none could be processed). */
    suspend fun captureUpdate(isUserAction: Boolean, ttl: Duration): Content?
}
