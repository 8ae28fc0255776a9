package parameters

/** The arguments a caller hands to a binding's factory on resolve, read by position. */
class ArgsHolder(@JvmField vararg val values: Any?)

typealias Parameters = ArgsHolder
