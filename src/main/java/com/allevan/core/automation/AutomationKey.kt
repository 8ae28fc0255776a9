/*
 * Identifies an automation by name and version, and the one-argument constructor fills in version
 * 1.
 */
package com.allevan.core.automation

import kotlinx.serialization.Serializable

@Serializable
data class AutomationKey(
    val name: String,
    val version: Int
) {
    constructor(name: String) : this(name, DEFAULT_VERSION)
}

private const val DEFAULT_VERSION = 1
