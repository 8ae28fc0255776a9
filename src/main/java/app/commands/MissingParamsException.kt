/*
 * Thrown when a command that needs parameters gets none; the companion holds one shared instance.
 */
package app.commands

public class MissingParamsException(message: String) : IllegalArgumentException(message) {
  companion object {

    val missingParams: MissingParamsException = MissingParamsException(
        message = "ParameterizedCommand was missing actual Params"
      )
  }
}
