package app.crash

/**
 * Trims a stack trace that is too long to report (the role of Crashlytics' StackTraceTrimmingStrategy, a library the
 * registry does not serve).
 */
interface StackTraceTrimmingStrategy {
    fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

/** Keeps the first and the last frames of a trace longer than [trimmedSize], dropping its middle. */
class MiddleOutStrategy(private val trimmedSize: Int = 1024) : StackTraceTrimmingStrategy {
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= trimmedSize) return elements
        val backHalf = trimmedSize / 2
        val frontHalf = trimmedSize - backHalf
        return elements.copyOfRange(0, frontHalf) + elements.copyOfRange(elements.size - backHalf, elements.size)
    }
}
