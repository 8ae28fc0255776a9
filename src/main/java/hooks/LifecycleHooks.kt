package hooks

// Declared by MainActivityBase as an injected dependency but never used there; no member is known.
interface LifecycleHooks
