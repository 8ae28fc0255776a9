package app.di.registry

/** SINGLETON builds once and caches; PROVIDER builds a new instance on every resolve. */
enum class BindingScope { SINGLETON, PROVIDER }
