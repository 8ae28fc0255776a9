package app.ui

import androidx.lifecycle.Observer

/** Lets a plain lambda be registered where a LiveData Observer is expected. */
fun <T> ((T) -> Any?).toLifecycleObserver(): Observer<T> = Observer { value -> this(value) }
