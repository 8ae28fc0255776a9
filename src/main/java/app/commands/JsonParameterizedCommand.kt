package app.commands

import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * [kind] 0 parses params from the given Json element, any other value runs without params.
 */
public abstract class JsonParameterizedCommand<SerializableParams: JsonEncodable<*>>(
	val kind: Int,
) : JsonCommandFilter {

	/**
	 * From a given Json encoded object, generate specific params
	 */
	abstract fun parseArguments(param: JsonElement): SerializableParams

	/**
	 * Default Params: only commands without parameters (kind other than 0) run this way
	 */
	open fun defaultParams(layoutInstance: LayoutInstance): Flow<Boolean> = error("${javaClass.simpleName} takes parameters")

	/**
	 * Execute command
	 */
	abstract fun execute(params: SerializableParams, layoutInstance: LayoutInstance): Flow<Boolean>

	final override fun executeWith(param: JsonElement?, layoutInstance: LayoutInstance): Flow<Boolean> =
		when (kind) {
			0 -> {
				if (param == null) {
					// With kind 0, a null param is rejected before any parsing, and the same
					// shared exception instance is thrown every time.
					throw MissingParamsException.missingParams
				}

				// execute also runs inside this try, so its serialization or cast failures are
				// rethrown as CommandParseException too.
				@Suppress("TooGenericExceptionCaught")
				try {
					val args = parseArguments(param)
					execute(args, layoutInstance)
				} catch (e: SerializationException) {
					// When the exception carries no message, a fallback naming the param is used.
					throw CommandParseException(e.message ?: "While parsing $param something went wrong")
				} catch (e: ClassCastException) {
					throw CommandParseException(e.message ?:
						"While parsing $param and then casting it, something went wrong"
					)
				}
			}
			else -> defaultParams(layoutInstance)
		}
}
