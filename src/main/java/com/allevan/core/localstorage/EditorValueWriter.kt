package com.allevan.core.localstorage

import android.content.SharedPreferences

/**
 * Writes typed values into [SharedPreferences.Editor] during migration processing.
 */
class EditorValueWriter(
    val editor: SharedPreferences.Editor,
) : (String, Any?) -> Unit {

    /**
     * Writes [value] with the correct SharedPreferences type based on its runtime type.
     *
     * Supports Boolean, Float, Int, Long, String, and Set<String>.
     *
     * @throws IllegalStateException if [value] is an unsupported type.
     */
    override fun invoke(key: String, value: Any?) {
        // A null value matches no branch and throws; it does not remove the key.
        when {
            value is Float -> editor.putFloat(key, value)
            value is Int -> editor.putInt(key, value)
            value is Long -> editor.putLong(key, value)
            value is String -> editor.putString(key, value)
            value is Boolean -> editor.putBoolean(key, value)
            // Type arguments are erased at runtime, so every element is checked. An empty set
            // passes and is written as an empty string set.
            value is Set<*> && value.all { it is String } -> {
                @Suppress("UNCHECKED_CAST")
                editor.putStringSet(key, value as Set<String>)
            }
            else -> throw IllegalStateException(
                "Unsupported type in local storage migration: ${value?.javaClass}"
            )
        }
    }
}
