package com.allevan.lorroren.multiproject

// Built by FeatureBindings kind 1 with no arguments; no assembly in the sources registers that
// kind and nothing uses the type, so its members are unknown.
class MultiProjectProvider
