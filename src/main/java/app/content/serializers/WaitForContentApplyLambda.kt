package app.content.serializers

/**
 * invoke is declared suspend but never suspends or waits.
 */
internal class WaitForContentApplyLambda {
    // Returns the given value unchanged; the tag is ignored.
    suspend operator fun invoke(value: Any?, tag: String): Any? = value
}
