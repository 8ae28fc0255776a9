package conditionbase

// Built by ProviderBindings kind 0 with no arguments; no assembly in the sources registers that
// kind and nothing uses the type, so its members are unknown.
class ProvidedService
