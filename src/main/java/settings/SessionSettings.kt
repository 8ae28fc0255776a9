package settings

import androidx.lifecycle.DefaultLifecycleObserver

// Observes the main activity's lifecycle; MainActivityBase only adds it as an observer, and no
// implementation is in the sources yet.
interface SessionSettings : DefaultLifecycleObserver
