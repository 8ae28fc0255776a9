/*
 * Wraps a string key; as a data class, equal strings give equal keys.
 */
package app.compose

data class OpaqueKey(val key: String)
