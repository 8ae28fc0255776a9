package app.conditions

/** A condition's parameters are missing or do not fit the condition. */
class ConditionException(message: String) : Exception(message)

/** The failures a condition reports about its parameters. */
object ConditionErrors {
    val missingElement: ConditionException
        get() = ConditionException("The condition takes parameters, but none were given")

    val missingBounds: ConditionException
        get() = ConditionException("Neither bound of the time window could be read")
}
