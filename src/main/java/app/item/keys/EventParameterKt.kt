package app.item.keys

/**
 * Each shared parameter is built once, on first access, and the same instance is reused
 * afterwards.
 */
private val defaultParameterLazy = lazy {
    EventParameter("DEFAULT")
}

private val intParameterLazy = lazy {
    EventParameter("Int")
}

private val stringParameterLazy = lazy {
    EventParameter("String")
}

private val uriParameterLazy = lazy {
    EventParameter("Uri")
}

val EventParameter.Companion.defaultParameter: EventParameter
    get() = defaultParameterLazy.value

val EventParameter.Companion.intParameter: EventParameter
    get() = intParameterLazy.value

val EventParameter.Companion.stringParameter: EventParameter
    get() = stringParameterLazy.value

/** The day an event is about (the schedule's "next day" tap logs it as yyyy-MM-dd). */
val EventParameter.Companion.date: EventParameter by lazy { EventParameter("date") }
