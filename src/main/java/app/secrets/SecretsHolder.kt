/*
 * Wraps a map from string keys to string values, exposed as secrets.
 */
package app.secrets

class SecretsHolder(
    val secrets: Map<String, String>,
)
