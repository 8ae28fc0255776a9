package services

// Resolved untagged by FeatureBindings' default branch for ConditionRule; nothing in the sources
// binds or calls it, so its members are unknown.
interface FeatureService
