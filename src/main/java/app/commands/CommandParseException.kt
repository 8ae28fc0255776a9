/*
 * Parsing failure for command arguments, caught wherever a kotlinx serialization exception is
 * caught.
 */
package app.commands

import kotlinx.serialization.SerializationException

public class CommandParseException(message: String) : SerializationException(message)
